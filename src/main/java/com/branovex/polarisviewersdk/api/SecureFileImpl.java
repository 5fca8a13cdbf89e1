/*
 * Provides ISecureFile over plain files. prepareFileTransfer opens a stream on the path,
 * readFileData and saveFileData move chunks through it, and endFileTransfer closes it. Both
 * streams are fields, so only one read and one save can be open at a time.
 */
package com.branovex.polarisviewersdk.api;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

class SecureFileImpl implements ISecureFile {
	
	byte[] mBuffer		= new byte[64 * 1024];
	InputStream mFI		= null;
	OutputStream mFO	= null;

	SecureFileImpl(){
	}
	
	@Override
	public void endFileTransfer(IFT_MODE mode, String path){
		try{
			if (mFI != null){
				mFI.close();
				mFI	= null;	
			}				
			if (mFO != null){
				mFO.close();
				mFO	= null;
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public long length(String encFile){
		File f = new File(encFile);
		return f.length();
	}
	
	@Override
	public void onError(String string){
		
	}
	
	@Override
	public int prepareFileTransfer(IFT_MODE mode, String path){
		try{
			File f = new File(path);
			if (mode == IFT_MODE.READ){
				mFI = new FileInputStream(f); 
				// Read mode returns the file length cut to an int; save mode and any failure
				// return 0.
				return (int) f.length();
			} else if (mode == IFT_MODE.SAVE){ 
				mFO = new FileOutputStream(f);
			}
		} catch (Exception e){
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public byte[] readFileData(String encFile){
		try {
			// A full 64 KB chunk returns the shared mBuffer itself, so the caller must use it
			// before the next call. A shorter chunk is copied, and end of file or an error gives
			// null.
			int nBytes	= mFI.read(mBuffer);
			if (nBytes > 0){
				if (nBytes == mBuffer.length){
					return mBuffer;
				} else {
					byte[] abyTmp	= new byte[nBytes];
					System.arraycopy(mBuffer, 0, abyTmp, 0, nBytes);
					return abyTmp;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void saveFileData(String path,byte[] in,boolean eof){
		try{
			mFO.write(in);
		} catch (Exception e){
			e.printStackTrace();
		}
	}	

}
