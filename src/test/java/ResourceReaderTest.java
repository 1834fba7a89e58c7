/*
 * Checks ResourceReader on the classpath resource /tables.bin, which holds two tables one after
 * the other, and on a resource that is missing. It also reads a 3000-byte row from a jar loaded
 * through its own class loader.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Random;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.junit.Test;

public class ResourceReaderTest {

    @Test
    public void readsConsecutiveTables() {
        ResourceReader reader = new ResourceReader();
        assertTrue(reader.load("/tables.bin"));
        byte[][] first = reader.readTable();
        assertEquals(3, first.length);
        assertArrayEquals(new byte[] {1, 2, 3}, first[0]);
        assertEquals(0, first[1].length);
        // 0xff needs the cast because a Java byte is signed, so this is -1.
        assertArrayEquals(new byte[] {(byte) 0xff}, first[2]);
        byte[][] second = reader.readTable();
        assertEquals(1, second.length);
        assertArrayEquals(new byte[] {0, 0x2c}, second[0]);
    }

    @Test
    public void missingResourceIsNotLoaded() {
        assertFalse(new ResourceReader().load("/no_such_table.bin"));
    }

    @Test
    public void loadsAWholeTableFromAJar() throws Exception {
        // A MIDlet suite is a jar: one read of a deflated entry may return fewer bytes.
        byte[] row = new byte[3000];
        // Seed 1 gives the same row on every run.
        new Random(1).nextBytes(row);
        File jar = File.createTempFile("tables", ".jar");
        jar.deleteOnExit();
        JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
        out.putNextEntry(new ZipEntry("big.bin"));
        // The row length is written in two big-endian bytes: 3000 >> 8 = 11, and the low byte is
        // 0xB8.
        out.write(new byte[] {0, 1, (byte) (row.length >> 8), (byte) row.length});
        out.write(row);
        out.close();
        URL classes = ResourceReader.class.getProtectionDomain().getCodeSource().getLocation();
        // A loader with no parent and the jar first finds /big.bin in the jar and loads
        // ResourceReader again; that class differs from the test's own, so it is used only through
        // reflection.
        Class<?> type = new URLClassLoader(new URL[] {jar.toURI().toURL(), classes}, null).loadClass("ResourceReader");
        Object reader = type.getConstructor().newInstance();
        assertEquals(Boolean.TRUE, type.getMethod("load", String.class).invoke(reader, "/big.bin"));
        byte[][] table = (byte[][]) type.getMethod("readTable").invoke(reader);
        assertArrayEquals(row, table[0]);
    }
}
