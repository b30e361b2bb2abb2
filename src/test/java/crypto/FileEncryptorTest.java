/*
 * Encrypts a patterned file with FileEncryptor, checks the stored layout at fixed offsets, and
 * decrypts it back to the same bytes. The layout is a 16-byte key, the 15-byte ASCII marker at
 * offset 16, a 16-byte IV, then the body from offset 47. A file without the marker must not be
 * decrypted.
 */
package crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Downloaded courseware is kept on disk in FileEncryptor's format. */
@RunWith(RobolectricTestRunner.class)
public class FileEncryptorTest {
    /**
     * Each test gets a fresh folder, removed afterwards.
     */
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void encryptedFileHoldsKeyMagicIvAndBodyAndDecryptsBack() throws Exception {
        byte[] original = new byte[5000];
        // Byte i holds i*31 cut to 8 bits: i=9 gives 279, stored as 23. The 5000 bytes are not a
        // multiple of 16.
        for (int i = 0; i < original.length; i++) original[i] = (byte) (i * 31);
        File plain = dir.newFile("course.pdf");
        Files.write(plain.toPath(), original);
        File stored = new File(dir.getRoot(), "course.enc");
        File back = new File(dir.getRoot(), "course.out");

        FileEncryptor.encryptFile(plain.getPath(), stored.getPath());
        byte[] enc = Files.readAllBytes(stored.toPath());
        assertEquals("MyFileEncryptor", new String(enc, 16, 15, StandardCharsets.US_ASCII));
        byte[] body = Arrays.copyOfRange(enc, 47, enc.length);
        // The body must differ from the original's first bytes of the same length, so it is not
        // the plain file.
        assertFalse(Arrays.equals(Arrays.copyOf(original, body.length), body));

        FileEncryptor.decryptFile(stored.getPath(), back.getPath());
        assertArrayEquals(original, Files.readAllBytes(back.toPath()));
    }

    @Test
    public void fileWithoutTheMagicIsNotDecrypted() throws Exception {
        File other = dir.newFile("plain.txt");
        Files.write(other.toPath(), "0123456789abcdef not an encrypted courseware file".getBytes(StandardCharsets.US_ASCII));
        File out = new File(dir.getRoot(), "plain.out");

        FileEncryptor.decryptFile(other.getPath(), out.getPath());
        // This holds whether decryptFile leaves an empty file or none: File.length gives 0 for a
        // missing file.
        assertEquals(0, out.length());
    }
}
