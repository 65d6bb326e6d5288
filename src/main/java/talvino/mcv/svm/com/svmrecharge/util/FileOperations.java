/*
 * Stores and loads small text values as files named "/data/data/com.paykaro/<name>.key", e.g. the
 * name "token" maps to "/data/data/com.paykaro/token.key". All three methods build that path the
 * same way, so a value written under a name is read and checked under the same name. Errors are
 * logged and not thrown: existence checks give false, reads give null and a failed write simply
 * leaves no new content.
 */
package talvino.mcv.svm.com.svmrecharge.util;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class FileOperations {

    Context context;

    public FileOperations(Context context) {
        this.context = context;
    }

    public boolean checkFileIsExits(String obj) {
        try {
            String filePath = "/data/data/com.paykaro" + "/" + obj
                    + ".key";
            Log.d("FilePath_checkFile", filePath);
            File getFile = new File(filePath);
            // Any exception while building or checking the path falls through to false.
            boolean exists = getFile.exists();
            if (exists)
                return true;
            else
                return false;
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    public String readFileToData(String object) {
        try {
            String aBuffer = "";
            String filePath = "/data/data/com.paykaro" + "/" + object
                    + ".key";
            Log.d("FilePath_Read", filePath);
            File myFile = new File(filePath);
            FileInputStream fIn = new FileInputStream(myFile);
            BufferedReader myReader = new BufferedReader(new InputStreamReader(
                    fIn));
            String aDataRow = "";
            while ((aDataRow = myReader.readLine()) != null) {
                // Lines are rejoined with "\n" and the whole text is trimmed, so leading and
                // trailing whitespace and the final newline are lost.
                aBuffer += aDataRow + "\n";
            }
            myReader.close();
            return aBuffer.trim();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached on any IOException, including a missing file, so callers must check for null.
        return null;
    }

    public void writeDataToFile(String object, String data) {
        try {

            String filePath = "/data/data/com.paykaro" + "/" + object
                    + ".key";
            Log.d("FilePath_Write", filePath);
            File file = new File(filePath);
            if (file.exists()) {

                // Deleting first and recreating means each write replaces the old content entirely
                // rather than appending to it.
                file.delete();
            }
            file.createNewFile();
            FileOutputStream fOut = new FileOutputStream(file);
            OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
            myOutWriter.append(data);
            myOutWriter.close();
            fOut.close();

        } catch (Exception e) {
            Log.e("FilePath_Write", "Failed to write key file", e);
        }
    }

}
