/*
 * Encrypts a file with AES in CFB mode under a fresh random 128-bit key and IV, and decrypts files
 * in that same format. encryptFile writes a 47-byte header (16-byte key, 15-byte marker, 16-byte
 * IV) before the ciphertext. decryptFile reads those three fields in the same order, checks the
 * marker, then streams the rest through a cipher. Both methods copy in 1024-byte chunks, catch
 * their checked exceptions, and report the outcome only through the log, so callers get no return
 * value or exception to act on.
 */
package crypto;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class FileEncryptor {

    /**
     * Fifteen ASCII characters, so its bytes fill exactly the 15-byte slot that decryptFile reads
     * back and compares.
     */
    private static final String MAGIC = "MyFileEncryptor";

    public Context context = null;

    public FileEncryptor(Context context) {
        this.context = context;
    }

    /**
     * 文件解密
     *
     * 加密规则：
     *  文件从左到右字节，[0,15]保存密钥，[16,30]保存魔数"MyFileEncryptor"
     *  [31,46]保存向量，[47,end]保存加密内容
     */
    public static void decryptFile(String sourcePath, String encryptDestPath) {
        // The destination is opened, and so created or truncated, before the header is checked.
        try (FileInputStream fis = new FileInputStream(sourcePath);
             FileOutputStream fos = new FileOutputStream(encryptDestPath)) {

            //取出密钥
            byte[] keyBytes = new byte[16];
            // Key, marker and IV must be read in this order because each read consumes the next
            // header bytes from the same stream.
            fis.read(keyBytes);

            //取出魔数判断是否为自定义文件类型
            byte[] magic = new byte[15];
            fis.read(magic);
            String headerStr = new String(magic);
            // Any other marker means the file is not in this format, and nothing is decrypted.
            if (headerStr.equals(MAGIC)) {
                SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");

                //取出向量
                byte[] iv = new byte[16];
                fis.read(iv);
                IvParameterSpec ivspec = new IvParameterSpec(iv);

                Cipher cipher = Cipher.getInstance("AES/CFB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, keySpec, ivspec);

                // fis has already been advanced past the 47 header bytes, so only the ciphertext
                // passes through the cipher.
                CipherInputStream cis = new CipherInputStream(fis, cipher);
                int b;
                byte[] d = new byte[1024];
                while ((b = cis.read(d)) != -1) {
                    fos.write(d,0,b);
                }
                cis.close();
                fos.close();
                Log.e("MyFileEncryptor","decryptedFile:success");
            } else {
                fos.close();
                // The output file was created when fos was opened, so it is closed and then
                // deleted rather than left behind empty.
                new File(encryptDestPath).delete();
                Log.e("MyFileEncryptor","decryptedFile:error");
            }

        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException | IOException e) {
            e.printStackTrace();
            Log.e("MyFileEncryptor","decryptedFile:error");
        }
    }

    public static void encryptFile(String sourcePath, String encryptDestPath) {
        try (FileInputStream fis = new FileInputStream(sourcePath);
             FileOutputStream fos = new FileOutputStream(encryptDestPath)) {

            // 生成随机密钥
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            // A 128-bit key encodes to 16 bytes, which matches the 16-byte slot decryptFile reads
            // back.
            keyGenerator.init(128);
            SecretKey key = keyGenerator.generateKey();
            byte[] keyBytes = key.getEncoded();
            fos.write(keyBytes);
            // 使用生成的密钥创建 SecretKeySpec 对象
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");

            // 生成随机向量
            SecureRandom r = new SecureRandom();
            // Sixteen bytes is the AES block size, which is the IV length cipher.init requires for
            // AES in CFB mode.
            byte[] iv = new byte[16];
            r.nextBytes(iv);
            IvParameterSpec ivspec = new IvParameterSpec(iv);
            //写魔数头
            fos.write(MAGIC.getBytes());
            //写向量
            fos.write(iv);

            Cipher cipher = Cipher.getInstance("AES/CFB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivspec);

            // The cipher stream encrypts as it reads the plaintext; the header is already written,
            // so the ciphertext starts at byte 47.
            CipherInputStream cis = new CipherInputStream(fis, cipher);
            int b;
            byte[] d = new byte[1024];
            while ((b = cis.read(d)) != -1) {
                fos.write(d, 0, b);
            }
            cis.close();
            fos.close();
            Log.e("MyFileEncryptor","encryptFile:success");
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException | IOException e) {
            e.printStackTrace();
            Log.e("MyFileEncryptor","encryptFile:catch");
        }
    }
}
