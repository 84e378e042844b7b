/*
 * Produces MD5 digests as 32-character lowercase hex, either from a file read in 8 KB chunks or
 * from a byte array.
 */
package com.fentetro.FentetroCarRentClient.Common;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class MD5 {
    /**
     * @return 文件内容的MD5（小写十六进制），读取失败返回""
     */
    public static String md5sum(String filePath) {
        try (InputStream in = new FileInputStream(filePath)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
            return toHex(md.digest());
        } catch (Exception e) {
            // A missing or unreadable file gives "". An empty file still hashes, to the digest of
            // empty input.
            return "";
        }
    }

    /**
     * @return 字节数组的MD5（小写十六进制）
     */
    public static String getMessageDigest(byte[] buffer) {
        try {
            return toHex(MessageDigest.getInstance("MD5").digest(buffer));
        } catch (Exception e) {
            // A null buffer throws inside digest and also ends here, returning null.
            return null;
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The & 0xff stops sign extension, so byte -1 becomes 255 and prints "ff". The %02x
            // format pads 10 to "0a".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
