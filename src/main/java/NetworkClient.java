/*
 * Talks to a ranking and point server on its own thread. The caller sets mode (0 or 1 for
 * rankings, 2 for points) and pending, then calls start. run makes one or more HTTP GETs through
 * readResponse and leaves the outcome in fields. state becomes 7 after a parsed ranking reply and
 * 4 on any failure. pointResult holds the spend result, and networkPoint holds the balance.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public final class NetworkClient implements Runnable 
{
	private Thread thread;
	private String address;
	private int port;
	// 本次交换中已读取的回复数
	private int step;

	private String response;// 访问服务器返回内容
	String[] resultFields = new String[6];// 排名统计信息
	int networkPoint;// 网络点数
	/**
	 * start sets this to 0, connect to 2, a parsed ranking reply to 7 and any failure to 4.
	 */
	byte state;
	int mode = 0;
	/**
	 * Sent as the last URL segment. In mode 2 it is also the number of points to spend.
	 */
	int pending = 0;
	/**
	 * Mode 2 result: 0 while running, 1 when spent, 2 when the balance is too low and 3 when the
	 * server refuses.
	 */
	int pointResult = 0;
	int[] pointValues = new int[6];
	int rank;
	int fieldIndex;

	public NetworkClient(String address, int port) {
		this.address = address;
		this.port = port;
	}

	public final void start() 
	{
		state = 0;
		thread = new Thread(this);
		thread.start();
	}

	private void parseResponse(String data) {
		System.out.println("RecvData(String " + data + ")");
		int record = 0;
		int field = 0;
		int start = 0;
		// 取得返回服务器内容的长度
		int length = data.length();
		int lastEmpty;
		int pos;
		String token;
		String prevChar;
		int empty;
		String numText;
		if (mode == 1 || mode == 0) 
		{
			// 取出服务器返回的回复内容(内容+统计信息)
			for (pos = 0; pos < length; ++pos) 
			{
				// 如果当前字符是"&*&"则解析出内容
				if (data.charAt(pos) == '&') 
				{
					// A lone '&' is ordinary text. A separator in the first character or the last
					// two characters makes substring throw, and run turns that into state 4.
					token = data.substring(pos, pos + 3);
					if (token.equals("&*&")) 
					{
						// A '-' just before the separator marks the value as empty, giving 0 or
						// "NO DATA".
						prevChar = data.substring(pos - 1, pos);
						empty = 0;
						if (prevChar.equals("-")) {
							empty = 1;
						}

						if (field == 0) 
						{
							if (record == 0) 
							{
								if (empty != 0) {
									rank = 0;
								} else {
									numText = data.substring(start, pos);
									rank = Integer.parseInt(numText);
								}
							}
						}
						else if (field == 1) 
						{
							if (record == 0) 
							{
								resultFields[5] = data.substring(start, pos);
							} else if (empty != 0) 
							{
								// A seventh data record indexes past the six-slot arrays and
								// throws, which run turns into state 4.
								resultFields[record - 1] = "NO DATA";
							} else 
							{
								resultFields[record - 1] = data.substring(start, pos);
							}
						}

						++field;
						pos += 2;
						start = pos + 1;
					}
				} 
				// 如果当前字符是"/*/"则解析出统计信息
				else if (data.charAt(pos) == '/') 
				{
					token = data.substring(pos, pos + 3);
					if (token.equals("/*/")) 
					{
						prevChar = data.substring(pos - 1, pos);
						empty = 0;
						if (prevChar.equals("-")) 
						{
							empty = 1;
						}

						if (field == 2) 
						{
							if (record == 0) 
							{
								if (empty != 0) 
								{
									fieldIndex = 0;
								} 
								else 
								{
									numText = data.substring(start, pos);
									fieldIndex = Integer.parseInt(numText);
								}
							} 
							else if (empty != 0) 
							{
								pointValues[record - 1] = 0;
							} 
							else 
							{
								numText = data.substring(start, pos);
								pointValues[record - 1] = Integer.parseInt(numText);
							}
						}

						pos += 2;
						start = pos + 1;
						// Field numbering restarts at 0, and the following values belong to the
						// next record.
						field = 0;
						++record;
					}
				}
			}

			lastEmpty = 0;
			// The last record's third value has no closing separator, so it is taken from start to
			// the end of the string.
			token = data.substring(pos - 1, pos);
			if (token.equals("-")) 
			{
				lastEmpty = 1;
			}

			if (lastEmpty != 0) 
			{
				pointValues[record - 1] = 0;
			} else 
			{
				numText = data.substring(start, pos);
				pointValues[record - 1] = Integer.parseInt(numText);
			}
			this.state = 7;
		} 
		else if(mode == 2)
		{
			// Mode 2 replies are only logged here; state is not changed.
			System.out.println("nPoint_result  :::: " + pointResult);
		}
	}

	/**
	 * Mode 0 expects "OK" and then a second reply carrying the ranking data. Mode 1 parses the
	 * first reply directly. Mode 2 reads the balance and asks for a spend only when the balance
	 * covers pending. A null reply, a non-numeric balance or any other exception ends in state 4
	 * through the catch.
	 */
	public final void run() {
		try {
			if (this.connect()) {
				Thread.sleep(100L);
				this.response = this.readResponse();
				System.out.println("RESULT = " + this.response);

				if (this.mode == 0) {
					if (!this.response.equals("OK")) {
						if (this.response.equals("NOT_MEMBER")) {
							System.out.println("??? ????. ( UID ?? )");
							this.state = 4;
						}else if (this.response.equals("ERROR")) {
							System.out.println("? ? ?? ?? ???.");
							this.state = 4;
						} else {
							System.out.println("???? ?? ???.");
							this.state = 4;
						}
					} else {
						this.response = this.readResponse();
						// Any of these error words means no data. Anything else is parsed as
						// ranking text.
						if (!this.response.equals("ERROR") && !this.response.equals("ERANK_NULL") && !this.response.equals("SRANK_NULL") && !this.response.equals("NOT_MEMBER") && !this.response.equals("GCODE_NULL") && !this.response.equals("NOT_NUMBER")) {
							this.parseResponse(this.response);
						} else {
							this.state = 4;
						}
					}
				} else if (this.mode == 1) {
					if (!this.response.equals("ERROR") && !this.response.equals("ERANK_NULL") && !this.response.equals("SRANK_NULL") && !this.response.equals("NOT_MEMBER") && !this.response.equals("GCODE_NULL") && !this.response.equals("NOT_NUMBER")) {
						this.parseResponse(this.response);
					} else {
						this.state = 4;
					}
				} else {

					// If the balance reply is null, the previous networkPoint is kept for the
					// comparison.
					if (this.response != null) {
						this.networkPoint = Integer.parseInt(this.response);
						System.out.println("0 NETWORK POINT : " + this.networkPoint);
					}

					System.out.println("1 NETWORK POINT : " + this.networkPoint);
					// Example: balance 50 with pending 30 sends the spend request and, on "OK",
					// leaves 20. A balance of 20 sets pointResult to 2 without a second request.
					if (this.networkPoint >= this.pending) {
						this.response = this.readResponse();
						if (this.response.equals("OK")) {
							this.pointResult = 1;
							System.out.println("0 minus_point = OK ! : " + this.response + " , network_point? " + this.networkPoint
											+ " ,minus_point? " + this.pending);
							this.networkPoint -= this.pending;
							System.out.println("1 minus_point = OK ! : " + this.response + " , network_point? " + this.networkPoint);
							this.parseResponse(this.response);
							System.out.println("2 minus_point = OK ! : " + this.response);

						} else if (this.response.equals("NOT_MEMBER")) {
							this.pointResult = 3;
							this.state = 4;
							System.out.println("??? ????. ( UID ?? )");
						} else if (this.response.equals("ERROR")) {
							this.pointResult = 3;
							this.state = 4;
							System.out.println("? ? ?? ?? ???.");
						} else {
							this.pointResult = 3;
							this.state = 4;
							System.out.println("???? ?? ???.");
						}
					} else {
						this.pointResult = 2;
						this.parseResponse(this.response);
					}
				}
			} else {
				this.state = 4; // 连接服务器失败
				System.out.println("server connect fail!!");
			}

			System.out.println("socket : close !!!!!!!!   state ? " + this.state);
		} catch (Exception e) {
			this.state = 4;
			System.out.println("run exception : " + e);
		}

	}

	/**
	 * Sets state 2, clears pointResult and the reply count, and returns true.
	 */
	private boolean connect() {
		switch (this.mode) {
		case 0:
		case 1:
			System.out.println("connectToServer() ===> rank");
			break;
		case 2:
			System.out.println("connectToServer() ===> point");
		}

		try 
		{
			this.state = 2;
			this.pointResult = 0;
			this.step = 0;
			return true;
		} 
		catch (Exception e) 
		{
			this.state = 4;
			return false;
		}
	}

	/**
	 * One HTTP GET of http://address:port/mode/step/pending, step counting the replies read so far
	 * in this exchange. Reads to end of stream and decodes with the platform default charset. On
	 * any exception it logs and returns null.
	 */
	private String readResponse() 
	{
		String result = null;
		int read = 0;
		HttpConnection connection = null;
		InputStream input = null;
		try {
			// step++ makes each call in one exchange ask for the next reply, 0 then 1. connect
			// resets it to 0.
			connection = (HttpConnection) Connector.open("http://" + address + ":" + port + "/" + mode + "/" + step++ + "/" + pending);
			input = connection.openInputStream();
			ByteArrayOutputStream output = new ByteArrayOutputStream();

			while ((read = input.read()) >= 0) {
				output.write(read);
			}

			result = new String(output.toByteArray());
		} catch (Exception e) 
		{
			System.out.println("readHttpStream exp : " + e);
		}
		finally
		{
			// The stream and the connection are closed on every path, and errors while closing are
			// ignored.
			try {
				if (input != null) {
					input.close();
				}
				if (connection != null) {
					connection.close();
				}
			} catch (IOException e) {
			}
		}

		return result;
	}
}
