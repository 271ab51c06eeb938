/*
 * Talks to a POS device through a serial node, /dev/ttyACM0 by default, at 115200 baud. open
 * creates the port and its streams, write sends a command, and read polls for one reply frame into
 * a 2048-byte buffer. One shared instance owns the port and the buffer state. Each read restarts
 * the buffer and reparses it after every chunk, using the D-frame or M-frame parser chosen by
 * isUpdate(). There is no power or UART-switch control, and shutdown only closes the port.
 */
package unnamed;

import android_serialport_newapi.SerialPort;

import com.dspread.xnpos.VPos;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SerialUsbPort extends VPos {
	
	private static SerialUsbPort instance;
	/**
	 * Public, so code outside the class can reach the port and streams directly. close nulls all
	 * three.
	 */
	public SerialPort m_serialPort = null;
	public InputStream mInputStream = null;
	public OutputStream mOutputStream = null;
	private boolean m_opened = false;
	/**
	 * Opened by openPort. setDevicePath changes it for the next open.
	 */
	private String m_path = "/dev/ttyACM0";
    private byte[] mInput_buf = new byte[2048];
    private int mInputLen = 0;
    private boolean mStopRead = true;
    private int mLastLen = 0;
    private boolean mWriteok = false;
    
    private SerialUsbPort() {
    }
    
    public static SerialUsbPort getInstance() {
    	if (instance == null) {
    		instance = new SerialUsbPort();
    	}
    	return instance;
    }
    
    //打开串口
    private boolean openPort() {
    	// Always passes true and /system/xbin/su. A SecurityException or IOException makes open
    	// report false.
    	try {
    		m_serialPort = new SerialPort(true, "/system/xbin/su", new File(m_path), 115200, 0);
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
    
    @Override
    public boolean open() {
    	if (m_opened) {
    		return m_opened;
    	}
    	
    	// Unlike the UART class, there is no settling delay after opening.
    	m_opened = openPort();
		Logger.debug("[VPosUsb] open: " + m_opened);
    	return m_opened;
    }
    
    @Override
    public void close() {
		Logger.debug("[VPosUsb] close");
    	// Flags a timeout and stops the read loop first. It then closes each stream and the port,
    	// ignoring every exception and nulling each reference even when its close threw. m_opened
    	// is cleared last, so open can reopen afterwards.
    	setTimeout(true);
    	mStopRead = true;
    	if (m_serialPort != null) {
    		if (mOutputStream != null) {
    			try {
    				mOutputStream.close();
    			} catch (IOException e) {
    				
    			}
    			mOutputStream = null;
    		}
    		if (mInputStream != null) {
    			try {
    				mInputStream.close();
    			} catch (IOException e) {
    				
    			}
    			mInputStream = null;
    		}
    		try {
    			m_serialPort.close();
    		} catch (Exception e) {
    			
    		}
    		m_serialPort = null;
    		
    	}
    	m_opened = false;
    }
    
    /**
     * Polls every 10 ms and appends chunks of at most min(1024, free space). It reparses after
     * each chunk and exits on a non-empty frame, a flagged timeout or mStopRead. Old bytes stay in
     * the array, but resetting mInputLen to 0 keeps the parsers from looking at them.
     */
    private byte[] readResponse(InputStream mInputStream) throws IOException {
		mInputLen = 0;
		setTimeout(false);
		byte [] receiveData = new byte[0];
		mStopRead = false;
		mLastLen = 0;
        while(!mStopRead) {
        	int len = mInputStream.available();
        	if(len != 0){
        		
        		int room = mInput_buf.length - mInputLen;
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
    
    @Override
	public byte[] read() {
    	Logger.debug("[VPosUsb] read");
    	// Returns empty without reading when the previous write failed, and on any exception from
    	// the loop.
    	if (!mWriteok) {
    		Logger.debug("[VPosUsb] write error");
    		return new byte[0];
    	}
    	try {
    		return readResponse(mInputStream);
    	} catch (Exception e) {
    		return new byte[0];
    	}
	}

    /**
     * Applies the same DP rules: a length from bytes 4 and 5 plus 12, and an XOR checksum at index
     * 11 over the rest. For example, a zero length needs exactly 12 bytes. A timeout seen while
     * copying the length bytes returns empty without setting the flag again.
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
						return new byte[0];
					}
					len_s[i] = mInput_buf[k];
				}
				len_i = HexUtil.bytesToInt(len_s);
			}
			
	    	if(mInputLen >= 13 || len_i == 0){	
	    		len_i += 12;
	    		//wait for receive all data
	    		if(mInputLen == len_i){
	    			response = new byte[len_i];
					System.arraycopy (mInput_buf, 0, response, 0, response.length);
					Logger.debug("Read: " + HexUtil.toHexString(response));
					//check CRC
					byte crc = 0;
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
     * Returns empty once a timeout is flagged, even if parseMFrame just built a frame.
     */
    private byte[] readFrame() {
    	byte[] response = parseMFrame();
    	if (isTimeout()) {
    		Logger.debug("[VPosUsb] read need exit");
    		return new byte[0];
    	}
		
		if(response.length > 0){
			Logger.info("READ: " + HexUtil.toHexString(response));
			return response;
		}
		
		Logger.info("[VPosUsb] UART read frame failed");
		return response;
    }
    
    /**
     * Total length is byte1 * 256 + unsigned byte2 + 4. Example: 'M', 0x01, 0x02 gives 256 + 2 + 4
     * = 262 bytes. Fewer bytes keep it waiting, and more flag a timeout.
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
    		// Both flags become true only after write and flush succeed, and read checks mWriteok
    		// before it polls.
    		mWriteok = false;
    		setWriteResult(false);
    		try {
    			mOutputStream.write(buf);
    			mOutputStream.flush();
    			Logger.info("[VPosUsb] WRITE: " + HexUtil.toHexString(buf));
    			mWriteok = true; 
    			setWriteResult(true);
    		} catch (IOException e) {
    			Logger.debug("write IOException");
    		}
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
		// Only closes the port, since this class does no power switching.
		close();
	}

	protected void release() {
	}

	@Override
	public boolean isUsb() {
		return true;
	}
}
