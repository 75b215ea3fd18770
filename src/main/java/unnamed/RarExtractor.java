/*
 * Unpacks a RAR archive from a stored path into a directory using junrar. extractRar creates the
 * target directory if it is missing and runs extract. extract opens the archive, refuses encrypted
 * ones and writes each entry, counting errors instead of stopping. The result is true only when
 * opening and every entry succeeded.
 */
package unnamed;

import com.github.junrar.Archive;
import com.github.junrar.exception.RarException;
import com.github.junrar.rarfile.FileHeader;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class RarExtractor {
    /**
     * The archive path given to the constructor; nothing is read until extract.
     */
    private String path;

    /**
     * Reassigned for each entry and closed after it.
     */
    private BufferedOutputStream output;

    /**
     * 解压压缩包到指定目录
     *
     * @param _rar
     *            压缩包的全路径
     * @param _path
     *            解压到的目录
     */
    public static boolean extractRar(String _rar, String _path) {
        RarExtractor extractor = new RarExtractor(_rar);
        String outputDirectory = _path;
        File out = new File(outputDirectory);
        if (!out.exists()) {
            // Only the last directory level is created here; createFile later makes any missing
            // parents of each entry.
            out.mkdir();
        }
        return extractor.extract(outputDirectory);
    }

    public RarExtractor(String path) {
        this.open(path);
    }

    private void open(String path) {
        this.path = path;
    }

    /**
     * Canonical paths resolve ".." and symlinks, and a separator is appended to the base so a
     * sibling with the same prefix fails: for base /out, /out/a/b passes while /out2/x and
     * /out/../etc/x fail.
     */
    private static boolean isInsideDirectory(String directory, String target) throws IOException {
        String basePath = new File(directory).getCanonicalPath();
        String targetPath = new File(target).getCanonicalPath();
        return targetPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
    }

    private File createFile(String path) {
        File file = new File(path);
        File parentFile = file.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        // An existing file at the path is deleted first so the entry replaces it; a failed
        // createNewFile is only printed and the File is still returned.
        file.delete();
        try {
            file.createNewFile();// 创建文件
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public boolean extract(final String outputDirectory) {
        File file = new File(path);
        Archive arc = null;
        FileOutputStream fos = null;
        // Opening problems and each failed entry add one; the method returns true only while it
        // stays 0.
        int err = 0;
        boolean encrypted = false;
        try {

            arc = new Archive(new FileInputStream(file));
            encrypted = arc.isEncrypted();
        } catch (RarException e) {
            err++;
            e.printStackTrace();
        } catch (IOException e) {
            err++;
            e.printStackTrace();
        }

        if (err == 0 && arc != null) {
            // Encrypted archives are closed and rejected with false before any entry is written.
            if (encrypted) {
                try {
                    arc.close();
                    arc = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return false;
            }
            List<FileHeader> fileHeaders = arc.getFileHeaders();
            FileHeader fh = null;
            for (int i = 0, size = fileHeaders.size(); i < size; i++) {
                File file2 = null;
                try {
                    fh = fileHeaders.get(i);
                    String entryPath;
                    if (!fh.isUnicode()) {
                        // outputDirectory must end with a separator: for "/out/" and entry
                        // "a/b.txt" the path is "/out/a/b.txt", while "/out" gives "/outa/b.txt",
                        // which the check below rejects.
                        entryPath = outputDirectory + fh.getFileName();
                    } else {
                        entryPath = outputDirectory + fh.getFileName();
                    }
                    // An entry that resolves outside the directory throws; it is counted like any
                    // other error, and the loop moves on to the next entry.
                    if (!isInsideDirectory(outputDirectory, entryPath)) {
                        throw new IOException("Entry is outside the target directory: " + entryPath);
                    }
                    // Directory entries are only created, parents included; no file is written for
                    // them.
                    if (fh.isDirectory()) {
                        new File(entryPath).mkdirs();
                        continue;
                    }
                    file2 = createFile(entryPath);
                    // Each file gets its own stream pair, flushed and closed before the next
                    // entry.
                    fos = new FileOutputStream(file2);
                    output = new BufferedOutputStream(fos);
                    arc.extractFile(fh, output);
                    output.flush();
                    fos.flush();
                    output.close();
                    fos.close();
                    fh = null;
                } catch (Exception e) {
                    err++;
                    e.printStackTrace();
                }
            }
        }
        // Reached on every path except the encrypted one, which closed the archive itself.
        if (arc != null) {
            try {
                arc.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return err == 0;
    }
}
