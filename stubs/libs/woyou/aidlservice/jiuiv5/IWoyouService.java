package woyou.aidlservice.jiuiv5;

import android.os.IBinder;
import android.os.RemoteException;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the receipt printer's AIDL service (a device): the members the app's own
 * com.lib.jiabao_w.utils.AidlUtil calls. Stub.asInterface returns a recorder instead of a binder
 * proxy: each printed text and barcode becomes one entry of Stub.printed() and is appended as a
 * line to the file named by the system property {@code printer.out}, when that is set.
 */
public interface IWoyouService {

    void printerInit() throws RemoteException;

    void printText(String text, float size, boolean bold, boolean underline) throws RemoteException;

    void printBarCode(String data, int symbology, int height, int width, int textPosition) throws RemoteException;

    /**
     * The recorder standing in for the printer.
     */
    final class Stub implements IWoyouService {

        private static final List<String> PRINTED = Collections.synchronizedList(new ArrayList<String>());

        private Stub() {
        }

        /**
         * Any binder, null included (what Robolectric hands to onServiceConnected), gives a
         * recorder.
         */
        public static IWoyouService asInterface(IBinder binder) {
            return new Stub();
        }

        /**
         * Everything printed in this process so far, oldest first: texts as given, barcodes as
         * "barcode:" + data.
         */
        public static List<String> printed() {
            return PRINTED;
        }

        @Override
        public void printerInit() {
        }

        @Override
        public void printText(String text, float size, boolean bold, boolean underline) {
            record(text);
        }

        @Override
        public void printBarCode(String data, int symbology, int height, int width, int textPosition) {
            record("barcode:" + data);
        }

        private static void record(String line) {
            PRINTED.add(line);
            String out = System.getProperty("printer.out");
            if (out == null) {
                return;
            }
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(out, true), Charset.forName("UTF-8"))) {
                writer.write(line + "\n");
            } catch (IOException e) {
                throw new IllegalStateException("printer.out not writable: " + out, e);
            }
        }
    }
}
