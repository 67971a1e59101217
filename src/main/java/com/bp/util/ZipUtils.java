/*
 * Extracts the entries of a zip archive into a destination directory and returns true only if no
 * IOException occurred. destDir has to end with the platform separator because entry names are
 * appended to it directly, and it is created first if missing. Entries whose canonical path falls
 * outside the destination are skipped without any error, and directory entries only create
 * folders.
 */
package com.bp.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import com.bp.clean.util.IoUtils;

public class ZipUtils {

    public static boolean extractZip(String zipPath, String destDir) {
        boolean flag = false;
        ZipFile zip = null;
        try {
            if (!(new File(destDir)).exists()) {
                (new File(destDir)).mkdirs();
            }
            // This check runs after mkdirs, so a call with "out" instead of "out/" still creates
            // the folder before returning false.
            if (!destDir.endsWith(File.separator)) {
                return false;
            }
            // A trailing separator is added so that a sibling such as /data/out2 does not pass the
            // prefix check for /data/out.
            String destDirPath = new File(destDir).getCanonicalPath() + File.separator;
            zip = new ZipFile(zipPath);
            for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = entries.nextElement();
                String zipEntryName = entry.getName();
                File outFile = new File(destDir + zipEntryName);
                // 跳过会解压到目标文件夹之外的条目
                if (!outFile.getCanonicalPath().startsWith(destDirPath)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    outFile.mkdirs();
                    continue;
                }
                //判断文件是否存在,不存在则创建文件及其父目录
                if (!outFile.exists()) {
                    if (!outFile.getParentFile().exists()) {
                        outFile.getParentFile().mkdirs();
                    }
                    outFile.createNewFile();
                }
                // An existing file is overwritten. The buffer is flushed after each chunk, and
                // both streams are closed even if a write fails.
                InputStream in = zip.getInputStream(entry);
                outFile.createNewFile();
                FileOutputStream out = new FileOutputStream(outFile);
                try {
                    byte[] buffer = new byte[10 * 1024];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        out.flush();
                    }
                } finally {
                    out.close();
                    in.close();
                }
            }
            flag = true;
            return flag;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(zip);
        }
        return flag;
    }

}
