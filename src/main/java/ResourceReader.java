/*
 * Loads a whole classpath resource into memory and reads big-endian 16-bit counts and byte tables
 * from it with one shared cursor. load must succeed before readTable is called, and each readTable
 * continues where the previous read stopped.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;

public final class ResourceReader
{
    private byte[] data;
    int position;
    private int length;
    private ByteArrayInputStream stream = null;
    private DataInputStream dataStream = null;

    public ResourceReader()
    {
        length = 0;
        position = 0;
        data = null;
        stream = null;
        dataStream = null;
    }

    // 加载
    public final boolean load(String filename)
    {
    	InputStream inputStream = null;
        
    	try
        {
    		// 读取资源文件
    		inputStream = this.getClass().getResourceAsStream(filename);
    		// 没读到就结束
            if ( inputStream == null)
            {
            	// A missing resource returns false and leaves the earlier data and position as
            	// they were.
            	return false;
            }
            // 当前读取位置
            position = 0;
            // 读到流的末尾：available() 和一次 read 都可能少于文件大小
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            int read;
            while ((read = inputStream.read()) >= 0)
            {
                output.write(read);
            }
            data = output.toByteArray();
            // 文件总长度
            length = data.length;
            inputStream.close();
        } 
        catch(Exception e)
        {
        	// data is assigned only after a full read, so a failure keeps the previous buffer.
        	return false;
        }
        return true;
    }

    public final void clear()
    {
        // position and length keep their values, so load again before reading.
        data = null;
    }

    // 读取一个short 类型
    private final int readShort()
    {
    	// Example: the bytes 0x01 0x2C give 300. Reading past the end throws
    	// ArrayIndexOutOfBoundsException.
    	int msb = data[position++] & 0xff; // 高位字节
        int lsb = data[position++] & 0xff; // 低位字节
        return (msb << 8) | lsb;           // 拼接为16位整数
    }//private final int readShort()
    
    // 读取一个表
    public final byte[][] readTable()
    {
        // The layout is a row count, then for each row a length followed by that many bytes. A
        // count of 0 gives an empty table.
        int rowCount = readShort();
        byte[][] table = new byte[rowCount][];
        for(int i = 0; i < rowCount; i++)
        {
            byte[] row = new byte[readShort()];
            for ( int j = 0; j < row.length; j++)
            {
            	row[j] = data[position++];
            }
            table[i] = row; 
        }
        return table;
    }//public final byte[][] readTable()...
}//public final class ResourceReader...
