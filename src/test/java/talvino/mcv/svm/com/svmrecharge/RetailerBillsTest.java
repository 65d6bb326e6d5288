/*
 * Robolectric tests for the retailer's bill and cash screens. Each test stores the retailer login
 * and reaches a screen through the RetailerRechargeTest helpers home and service. It then fetches
 * the bill where the screen has a fetch step, pays, and checks the result through assertPaid.
 * assertPaid compares the popup's text with the server's only transaction and with the retailer's
 * balance. The money-transfer test decrypts the portal URL's query instead, and simulates the
 * portal page that hands control back to the app.
 */
package talvino.mcv.svm.com.svmrecharge;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import svmstub.Crypto;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.retailer.HistoryActivity;
import talvino.mcv.svm.com.svmrecharge.retailer.MoneyTransfer;
import talvino.mcv.svm.com.svmrecharge.retailer.RetailerDthActivity;
import talvino.mcv.svm.com.svmrecharge.retailer.RetailerElcetricityActivity;
import talvino.mcv.svm.com.svmrecharge.retailer.RetailerLoanPaymnetActivity;
import talvino.mcv.svm.com.svmrecharge.retailer.RetailerPaytmCashActivity;
import talvino.mcv.svm.com.svmrecharge.retailer.WaterBillActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static talvino.mcv.svm.com.svmrecharge.RetailerRechargeTest.home;
import static talvino.mcv.svm.com.svmrecharge.RetailerRechargeTest.last;
import static talvino.mcv.svm.com.svmrecharge.RetailerRechargeTest.popup;
import static talvino.mcv.svm.com.svmrecharge.RetailerRechargeTest.service;

/** Retailer payments: DTH, electricity, water, loan, Paytm cash and the money-transfer portal. */
public class RetailerBillsTest extends JobTest {

    @Test
    public void dthCustomerInfoThenRecharge() throws Exception {
        storeLogin(RETAILER);
        // service is given the home screen, the DTH button, the operator name and the expected
        // screen class, and returns that screen opened.
        RetailerDthActivity dth = service(this, home(this), R.id.dth_recharge, "Airtel Digital", RetailerDthActivity.class);
        type(dth, R.id.et_mobile, "1234567890");
        click(dth, R.id.fetchBillAmmount);
        // The customer panel shows only after the fetch reply, which also prefills the amount of
        // 350 paid below.
        waitUntil("customer info", () -> dth.findViewById(R.id.ll_dth_recharge).getVisibility() == View.VISIBLE);
        assertEquals("Customer Name : Sohan Lal", text(dth, R.id.CustomerName));
        assertEquals("Balance : 12.50", text(dth, R.id.balance_detail));
        assertEquals("350", text(dth, R.id.et_amount));
        click(dth, R.id.btn_recharge);
        // The paid amount is the prefilled 350, so the balance check expects 5000 - 350 = 4650.
        assertPaid(popup(this), "1234567890", "Airtel Digital", 350);
    }

    @Test
    public void electricityBillIsFetchedThenPaid() throws Exception {
        storeLogin(RETAILER);
        RetailerElcetricityActivity bill = service(this, home(this), R.id.electricity_bill, "Jodhpur VVNL", RetailerElcetricityActivity.class);
        type(bill, R.id.et_kno, "210000001234");
        click(bill, R.id.fetchBillAmmount);
        waitUntil("bill", () -> bill.findViewById(R.id.ll_detail_bill_fetch).getVisibility() == View.VISIBLE);
        assertEquals("Bill Number : EB-99120", text(bill, R.id.bill_number));
        // The fetched bill fills the account number and the remark as well as the amount.
        assertEquals("JDVVNL-4411", text(bill, R.id.et_account_no));
        assertEquals("Gopal Singh", text(bill, R.id.remark));
        click(bill, R.id.btn_recharge);
        // The amount of 1280 comes from the fetched bill; nothing was typed into the amount field.
        assertPaid(popup(this), "210000001234", "Jodhpur VVNL", 1280);
        // The fetched customer name in remark travels with the payment and is stored on the
        // transaction as Remark.
        assertEquals("Gopal Singh", last(server.transactions()).get("Remark").getAsString());
    }

    @Test
    public void waterBillIsFetchedThenPaid() throws Exception {
        storeLogin(RETAILER);
        WaterBillActivity bill = service(this, home(this), R.id.water_bill, "PHED Rajasthan Water", WaterBillActivity.class);
        type(bill, R.id.et_kno, "3300012345");
        click(bill, R.id.fetchBillAmmount);
        waitUntil("bill", () -> bill.findViewById(R.id.ll_detail_bill_fetch).getVisibility() == View.VISIBLE);
        assertEquals("Customer Name : Nirmala Devi", text(bill, R.id.CustomerName));
        // The fetched amount of 420 is the one paid.
        assertEquals("420", text(bill, R.id.et_amount));
        click(bill, R.id.btn_recharge);
        assertPaid(popup(this), "3300012345", "PHED Rajasthan Water", 420);
    }

    @Test
    public void loanIsFetchedThenPaid() throws Exception {
        storeLogin(RETAILER);
        RetailerLoanPaymnetActivity loan = service(this, home(this), R.id.loan_paymnet, "Home Credit", RetailerLoanPaymnetActivity.class);
        type(loan, R.id.et_loan_number, "5000012345");
        click(loan, R.id.fetchBillAmmount);
        waitUntil("loan", () -> loan.findViewById(R.id.ll_loan).getVisibility() == View.VISIBLE);
        assertEquals("Customer Name : Rakesh Gupta", text(loan, R.id.CustomerName));
        assertEquals("2150", text(loan, R.id.et_amount));
        click(loan, R.id.btn_recharge);
        assertPaid(popup(this), "5000012345", "Home Credit", 2150);
    }

    @Test
    public void paytmCashIsLoaded() throws Exception {
        storeLogin(RETAILER);
        RetailerPaytmCashActivity paytm = service(this, home(this), R.id.paytm_cash, "Paytm", RetailerPaytmCashActivity.class);
        // This screen has no fetch step: the mobile and the amount are typed directly.
        type(paytm, R.id.et_mobile, "9812345678");
        type(paytm, R.id.et_amount, "500");
        click(paytm, R.id.btn_recharge);
        Dialog popup = popup(this);
        assertPaid(popup, "9812345678", "Paytm", 500);
        // The popup's button leads on to the history screen.
        popup.findViewById(R.id.login).performClick();
        assertEquals(HistoryActivity.class.getName(), started(paytm).getComponent().getClassName());
    }

    @Test
    public void moneyTransferOpensThePortalWithTheEncryptedLogin() throws Exception {
        LoginDataAfterDecryption user = storeLogin(RETAILER);
        MoneyTransfer portal = service(this, home(this), R.id.money_tranfser, "Money Transfer", MoneyTransfer.class);
        WebView web = portal.findViewById(R.id.webView);
        Uri url = Uri.parse(shadowOf(web).getLastLoadedUrl());
        // The query is cleared so the base address can be compared on its own.
        assertEquals("https://www.topup-portal.example/login/LoginMobile", url.buildUpon().clearQuery().build().toString());
        // The login travels as encrypted JSON in the text parameter, with its iv alongside.
        // Crypto.decrypt needs both to recover it.
        JsonObject login = new JsonParser().parse(Crypto.decrypt(url.getQueryParameter("text"), url.getQueryParameter("iv"))).getAsJsonObject();
        assertEquals(4, login.get("userId").getAsInt());
        assertEquals(user.getToken(), login.get("Token").getAsString());
        // OperatorId is sent as the string "41", not as a number.
        assertEquals("41", login.get("OperatorId").getAsString());
        // the portal's own history page hands back to the app's history
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://www.topup-portal.example/Report/HistoryList", null);
        // Loading the portal's history page sends the app to its own history screen and closes the
        // portal.
        assertEquals(HistoryActivity.class.getName(), started(portal).getComponent().getClassName());
        assertTrue(portal.isFinishing());
    }

    /** The popup shows the server's message, and the server recorded the payment and took it from the balance. */
    private void assertPaid(Dialog popup, String number, String operator, double amount) {
        JsonObject txn = last(server.transactions());
        assertEquals(1, server.transactions().size());
        assertEquals(number, txn.get("Number").getAsString());
        assertEquals(operator, txn.get("OpName").getAsString());
        assertEquals(amount, txn.get("Debit").getAsDouble(), 0);
        assertEquals(5000 - amount, server.user(RETAILER).get("Balance").getAsDouble(), 0);
        assertTrue(RetailerRechargeTest.text(popup, R.id.rechargestatus).endsWith("successful." + txn.get("TxnId").getAsInt()));
    }
}
