// Stand-in for the MZip-Android library (not served): extracts a zip file into a folder with
// java.util.zip. The password is not used: encrypted entries fail to extract (reported like any
// other error); entries that would land outside the destination are refused.
package ir.mahdi.mzip.zip;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipArchive {

    public ZipArchive() {
    }

    /**
     * Extracts {@code zipFile} into {@code dest} (created if missing). Errors are printed, as the
     * library did, and leave a partial extraction.
     */
    public static void unzip(String zipFile, String dest, String password) {
        try {
            extract(new File(zipFile), new File(dest));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void extract(File zipFile, File destDir) throws IOException {
        if (!destDir.isDirectory() && !destDir.mkdirs()) {
            throw new IOException("cannot create " + destDir);
        }
        String destPath = destDir.getCanonicalPath() + File.separator;
        byte[] buffer = new byte[8192];
        InputStream in = new BufferedInputStream(new FileInputStream(zipFile));
        try {
            ZipInputStream zin = new ZipInputStream(in);
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                File target = new File(destDir, entry.getName());
                if (!target.getCanonicalPath().startsWith(destPath)) {
                    throw new IOException("zip entry outside destination: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    if (!target.isDirectory() && !target.mkdirs()) {
                        throw new IOException("cannot create " + target);
                    }
                    continue;
                }
                File parent = target.getParentFile();
                if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                    throw new IOException("cannot create " + parent);
                }
                OutputStream out = new FileOutputStream(target);
                try {
                    int n;
                    while ((n = zin.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
                zin.closeEntry();
            }
        } finally {
            in.close();
        }
    }
}
