/*
 * Controls a POS module wired to a serial UART. It switches power and UART routing by writing
 * words to sysfs files, opens a serial device at 115200 baud, sends command bytes and polls for
 * one reply frame. A single shared instance holds the port, its streams and a 2048-byte receive
 * buffer. Callers run powerOn, open, write and then read, and close and powerOff undo them;
 * shutdown runs both. Each read restarts the buffer and, after every chunk, hands it to one of two
 * frame parsers chosen by isUpdate(). The parser decides when a whole frame has arrived.
 */
package unnamed;

import android_serialport_newapi.SerialPort;

import com.dspread.xnpos.VPos;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SerialUartPort extends VPos {
	
	/**
	 * Created lazily by getInstance and cleared by releaseInstance.
	 */
	private static SerialUartPort instance;
	private SerialPort m_serialPort = null;
	private InputStream mInputStream = null;
	private OutputStream mOutputStream = null;
	private boolean m_opened = false;
    /**
     * Picks the device that openPort opens and the sysfs power file that gets written. It starts
     * at 3, so by default openPort uses m_path and power changes also write the uart-switch file.
     */
    private static int m_uartType = 3;   // 串口类型
    /**
     * Used only when the type is 3. The three preset setters and setDevicePath overwrite it, and
     * the change takes effect at the next openPort.
     */
    private String m_path = "/dev/ttyMT3";
    /**
     * Collects the reply being assembled. mInputLen counts its valid prefix, and both parsers look
     * only at that prefix.
     */
    private byte[] mInput_buf = new byte[2048];
    private int mInputLen = 0;
    /**
     * Cleared at the start of each readResponse and set by close, which ends a loop still running.
     */
    private boolean mStopRead = true;
    private int mLastLen = 0;
    /**
     * Set only after both write and flush succeed. While it is false, read returns at once instead
     * of waiting for a reply.
     */
    private boolean mWriteok = false;
    
    private SerialUartPort() {
    }
    
    public static SerialUartPort getInstance() {
    	if (instance == null) {
    		instance = new SerialUartPort();
    	}
    	return instance;
    }
    
    public void setDevicePathMt3() {
    	this.m_path = "/dev/ttyMT3";
    }
    
    public void setDevicePathS3c2410() {
    	this.m_path = "/dev/s3c2410_serial0";
    }
    
    public void setDevicePathPb() {
    	this.m_path = "/dev/ttypb";
    }
    
    /**
     * Writing POS routes the UART to the module. An IOException is printed and ignored, so
     * power-up carries on either way.
     */
    private void switchUartToPos() {
    	try {
    		FileWriter writer = new FileWriter("/sys/power/uart-switch");
    		BufferedWriter bw = new BufferedWriter(writer);
    		bw.write("POS");
    		bw.close();
    	} catch(IOException e) {
    		e.printStackTrace();
    	}
    }

    /**
     * Counterpart of switchUartToPos, called by powerOff for type 3 only.
     */
    private void disableUartSwitch() {
    	try {
    		FileWriter writer = new FileWriter("/sys/power/uart-switch");
    		BufferedWriter bw = new BufferedWriter(writer);
    		bw.write("DISABLE");
    		bw.close();
    	} catch(IOException e) {
    		e.printStackTrace();
    	}
    }
    
    /**
     * Types 0 and 1 write vbus_acc and every other type writes the pos file. It returns 0 even
     * when the write fails.
     */
    private int setPowerEnable() {
    	String strPath = "/sys/power/pos";
    	if (SerialUartPort.m_uartType == 1 || SerialUartPort.m_uartType == 0) {
    		strPath = "/sys/power/vbus_acc";
    	}
    	try {
    		FileWriter writer = new FileWriter(strPath);
    		BufferedWriter bw = new BufferedWriter(writer);
    		bw.write("enable");
    		bw.close();
    	} catch(IOException e) {
    		e.printStackTrace();
    	}
    	return 0;
    }
    
    /**
     * Same file choice as setPowerEnable, but it writes disable. The 0 return does not show
     * whether the write worked.
     */
    private int setPowerDisable() {
    	String strPath = "/sys/power/pos";
    	if (SerialUartPort.m_uartType == 1 || SerialUartPort.m_uartType == 0) {
    		strPath = "/sys/power/vbus_acc";
    	}
    	try {
    		FileWriter writer = new FileWriter(strPath);
    		BufferedWriter bw = new BufferedWriter(writer);
    		bw.write("disable");
    		bw.close();
    	} catch(IOException e) {
    		e.printStackTrace();
    	}
    	return 0;
    }
    
    //打开串口
    private boolean openPort() {
    	// Every type except 1 builds a new SerialPort at 115200 baud. Type 1 keeps whatever
    	// m_serialPort already holds. Only type 3 opens m_path and passes false as the first
    	// argument. A SecurityException or IOException returns false.
    	try {
    		// type 1 creates no new port here
    		if (SerialUartPort.m_uartType != 1) {
    			if (SerialUartPort.m_uartType == 0) {
    				m_serialPort = new SerialPort(true, "/system/bin/su", new File("/dev/s3c2410_serial2"), 115200, 0);
    			} 
    			else if(SerialUartPort.m_uartType == 2) {
    				m_serialPort = new SerialPort(true, "/system/bin/su", new File("/dev/s3c2410_serial1"), 115200, 0);
    			} 
    			else if(SerialUartPort.m_uartType == 3){
    				m_serialPort = new SerialPort(false, "/system/bin/su", new File(getDevicePath()), 115200, 0);
    			} else {
    				m_serialPort = new SerialPort(true, "/system/bin/su", new File("/dev/ttyS2"), 115200, 0);
    			}
    		}
    		mInputStream = m_serialPort.a();
    		mOutputStream = m_serialPort.b();
    	}catch (SecurityException e) {
    		Logger.debug("UART SerialPort SecurityException");
    		e.printStackTrace();
    		return false;
    	} catch (IOException e) {
    		e.printStackTrace();
    		Logger.debug("UART SerialPort IOException");
    		return false;
    	}
    	return true;
    }
    
    /**
     * Routes the UART for type 3, then enables power and blocks the calling thread for 2 seconds
     * before returning.
     */
    public void powerOn() {
    	if(SerialUartPort.m_uartType == 3) {
    		switchUartToPos();
    	}

    	setPowerEnable();
    	try {
    		Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
    }
    
    @Override
    public boolean open() {
    	// Returns at once when already open. Otherwise it opens the port and pauses 200 ms before
    	// reporting the result, whether or not the open worked.
    	if (m_opened) {
    		return m_opened;
    	}
    	
    	m_opened = openPort();
    	try {
    		Thread.sleep(200);
    	} catch (InterruptedException e) {
    		e.printStackTrace();
    	}
    	
    	return m_opened;
    }
    
    @Override
    public void close() {
    	// Clearing m_opened lets a later open() reopen the port. The timeout flag and mStopRead
    	// end a read loop at its next check. Each stream is nulled only if its close does not
    	// throw.
    	m_opened = false;
    	setTimeout(true);
    	mStopRead = true;
    	if (m_serialPort != null) {
    		if (mOutputStream != null) {
    			try {
    				mOutputStream.close();
    				mOutputStream = null;
    			} catch (IOException e) {
    				
    			}
    		}
    		if (mInputStream != null) {
    			try {
    				mInputStream.close();
    				mInputStream = null;
    			} catch (IOException e) {
    				
    			}
    		}
    		m_serialPort.close();
    		m_serialPort = null;
    		
    	}
    }
    
    public void powerOff() {
    	// Reverse of powerOn: power is disabled before the UART switch is released.
    	setPowerDisable();
    	if(SerialUartPort.m_uartType == 3) {
    		disableUartSwitch();
    	}
    }
    
    @Override
    public byte[] read() {
    	byte[] buf = new byte[0];
    	// After a failed write, read returns an empty array without touching the port. Any
    	// exception from the polling loop also gives an empty array.
    	if (!mWriteok) {
    		Logger.debug("[VPosUart_K7] write error");
    		return buf;
    	}
    	try {
    		buf = readResponse(mInputStream);
    	} catch (Exception e) {
    		
    	}
    	return buf;
    }
    
    /**
     * Resets the count and flags, then polls available() every 10 ms. Each pass appends up to
     * min(1024, free space) bytes and reparses the whole buffer. The loop exits on a non-empty
     * frame, on a flagged timeout or when close sets mStopRead.
     */
    private byte[] readResponse(InputStream mInputStream) throws IOException {
		mInputLen = 0;
		setTimeout(false);
		byte [] receiveData = new byte[0];
		mStopRead = false;
		mLastLen = 0;
		mInput_buf[0] = 0;
        while(!mStopRead) {
        	int len = mInputStream.available();
        	if(len != 0){
        		
        		int room = mInput_buf.length - mInputLen;
        		// Once 2048 bytes are buffered with no complete frame, reading stops and returns
        		// an empty result.
        		if (room <= 0) {
        			Logger.debug("read buffer full, mInputLen = " + mInputLen);
        			setTimeout(true);
        			break;
        		}
        		byte [] buf = new byte[1024];
                int read_len = mInputStream.read(buf, 0, Math.min(buf.length, room));
                System.arraycopy (buf, 0, mInput_buf, mInputLen, read_len);
        		mInputLen += read_len;
        		Logger.debug("len = " + len + ", read_buf_len = " + mInputLen + ", isUpdate() = " + isUpdate());
                if (isUpdate()) { // 这个判断一定要在isTimeout前判断
        			receiveData = parseDFrame();
        		} else {
        			receiveData = readFrame();
        		}
        		if (isTimeout() || (receiveData != null && receiveData.length > 0)) {
					break;	
				}
			}
			if (isTimeout()) {
				break;
			}
			try{
				Thread.sleep(10);
			}catch(InterruptedException e){
				e.printStackTrace();
			}
		}
		return receiveData;
	}
    
    /**
     * Parses a frame that starts with 'D','P'. Bytes 4 and 5, converted by HexUtil.bytesToInt,
     * give a length, and the whole frame is that length plus 12 bytes. Byte 11 must equal the XOR
     * of all the other bytes. For example, a length of 3 means the frame is complete at exactly 15
     * buffered bytes. A bad header or checksum flags a timeout and returns empty.
     */
    private byte[] parseDFrame() {
		byte[] response = new byte[0];
		try {	
			byte[] len_s = new byte[2];
			int len_i = 0;
			if (mInputLen >= 6) {
				if (mInput_buf[0] != 'D') {
					Logger.debug("head[0] != 'D'");
					setTimeout(true);
					return response;
				}
				if (mInput_buf[1] != 'P') {
					Logger.debug("head[1] != 'P'");
					setTimeout(true);
					return response;
				}
				for (int i = 0, k = 4; i < len_s.length; i++, k++) {
					if (isTimeout()) {
						Logger.debug("超时超时超时超时超时6");
						setTimeout(true);
						return response;
					}
					len_s[i] = mInput_buf[k];
				}
				len_i = HexUtil.bytesToInt(len_s);
			}
			
	    	// With fewer than 6 bytes the length is still 0, so the target becomes 12. For
	    	// example, 5 buffered bytes give 5 != 12 and an empty result, and the loop keeps
	    	// reading. A buffer longer than the target also returns empty, without flagging a
	    	// timeout.
	    	if(mInputLen >= 13 || len_i == 0){	
	    		len_i += 12;
	    		//wait for receive all data
	    		if(mInputLen == len_i){
	    			response = new byte[len_i];
					System.arraycopy (mInput_buf, 0, response, 0, response.length);
					Logger.debug("Read: " + HexUtil.toHexString(response));
					//check CRC
					byte crc = 0;
					// Index 11 holds the checksum, so it is left out of the XOR.
					for (int i = 0; i < len_i; i++) {
						if (i != 11)
							crc = (byte) (crc ^ response[i]);
					}
					Logger.debug("crc: " + crc  + ", check: " + response[11]);
					if(crc != response[11]){
						Logger.debug("-------crc error------------- " + crc );
						setTimeout(true);
						response = new byte[0];
						return response;
					}	
				}
	    	}
		} catch (Exception e) {
			Logger.error("Read:" + e.toString());
			setTimeout(true);
			response = new byte[0];
			e.printStackTrace();
		}
		return response;
    }
    
    /**
     * Once a timeout is flagged this returns empty, even if parseMFrame just built a frame.
     * Otherwise it returns the frame, or empty while bytes are still missing.
     */
    private byte[] readFrame() {
    	byte[] response = parseMFrame();
    	if (isTimeout()) {
    		Logger.debug("[VPosUart] read need exit");
    		return new byte[0];
    	}
		
		if(response.length > 0){
			Logger.info("READ: " + HexUtil.toHexString(response));
			return response;
		}
		
		Logger.info("[VPosUart] UART read frame failed");
		return response;
    }
    
    /**
     * Parses a frame that starts with 'M' and whose total length is byte1 * 256 + byte2 + 4. Byte
     * 2 is converted to unsigned, while byte 1 is used as a signed value. Example: 'M', 0x00, 0x05
     * gives 0*256 + 5 + 4 = 9, so the frame is returned at exactly 9 bytes. At 10 or more bytes it
     * flags a timeout instead.
     */
    private byte[] parseMFrame() {
    	byte[] response = new byte[0];
		try {	
			if (mInputLen > 0 && mInputLen != mLastLen) {
				byte[] debugArr = new byte[mInputLen];
				System.arraycopy (mInput_buf, 0, debugArr, 0, debugArr.length);
			}
			mLastLen = mInputLen;
			if(mInputLen > 3){
				if(mInput_buf[0] != 'M'){
					setTimeout(true);
					return response;
				}
				int L = mInput_buf[2];
				if (L < 0) {
					L = L + 256;
				}
				int R = mInput_buf[1];
				int M = R * 256 + L + 4;
				if(M == mInputLen){
					response = new byte[mInputLen];
	    			System.arraycopy (mInput_buf, 0, response, 0, response.length);
				} else if(M < mInputLen){
					setTimeout(true);
					return response;
				}
			}
		}  catch (Exception e) {
			response = new byte[0];
			setTimeout(true);
			e.printStackTrace();
		}
		return response;
    }
    
    //发送给串口数据
    @Override
    public void write(byte[] buf) {
    		// Both flags are cleared before sending, so a read after a failed write returns empty.
    		// They become true again only once write and flush finish without an IOException.
    		mWriteok = false;
    		setWriteResult(false);
    		try {
    			mOutputStream.write(buf);
    			mOutputStream.flush();
    			Logger.info("WRITE: " + HexUtil.toHexString(buf));
    			mWriteok = true; 
    			setWriteResult(true);
    		} catch (IOException e) {
    			Logger.debug("write IOException");
    		}
    }
    
    /**
     * Drops the shared instance so the next getInstance builds a new one. It leaves the old
     * object's port as it was.
     */
    protected void releaseInstance() {
    	instance = null;
    }

	@Override
	public void setDevicePath(String strPath) {
		m_path = strPath;
	}

	@Override
	public String getDevicePath() {
		return m_path;
	}

	@Override
	public void shutdown() {
		// Closes the port first, then removes power and releases the UART switch.
		close();
		powerOff();
	}

	@Override
	public boolean isUsb() {
		return false;
	}
}
