import static org.junit.Assert.*;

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
        assertArrayEquals(new byte[] {(byte) 0xff}, first[2]);
        byte[][] second = reader.readTable();
        assertEquals(1, second.length);
        assertArrayEquals(new byte[] {0, 0x2c}, second[0]);
    }

    @Test
    public void missingResourceIsNotLoaded() {
        assertFalse(new ResourceReader().load("/no_such_table.bin"));
    }
}
