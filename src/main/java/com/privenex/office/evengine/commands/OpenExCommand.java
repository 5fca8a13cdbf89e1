package com.privenex.office.evengine.commands;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.CommandResult;
import com.privenex.office.engine.ViewerSdkHelper;
import com.privenex.office.evengine.EvCommand;
import com.privenex.office.evengine.EvInterface;
import com.branovex.polarisviewersdk.api.APIResult;

/**
 * <p>
 * OpenEx Command Class
 * </p>
 *
 * <b>bundle(parameter) key: value</b>
 * <table border=1>
 * <thead>
 * <tr>
 * <td><b>key</b></td>
 * <td><b>value</b></td>
 * </tr>
 * </thead>
 * <tr>
 * <td>"type"</td>
 * <td>1 : open with read password
 * 2 : open with password
 * 3 : open read only
 * </td>
 * </tr>
 *
 * <tr>
 * <td>"data"</td>
 * <td>byte array data </td>
 * </tr>
 *
 * <tr>
 * <td>"path"</td>
 * <td></td>
 * </tr>
 *
 * <tr>
 * <td>"name"</td>
 * <td></td>
 * </tr>
 *
 * <tr>
 * <td>"password"</td>
 * <td></td>
 * </tr>
 *
 * <tr>
 * <td>"temp-path"</td>
 * <td></td>
 * </tr>
 *
 * </table>
 * <br>
 *
 *
 */
public class OpenExCommand extends EvCommand {

	private EvInterface evInterface;
	/**
	 * This field outlives one call, so a read password stored by a type 1 open is passed again on
	 * every later open from this instance.
	 */
	String mReadPassword = "";

	public OpenExCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	@Override
	public CommandResult fire(Bundle params) {

		int type 		= params.getInt("type");
		byte[] data 	= params.getByteArray("data");
		String filePath = params.getString("path");
		String fileName = params.getString("name");
		// Same choice as OpenCommand: the name is used for byte data, the path for a file open.
		fileName 		= data != null ? fileName : filePath;

		if(fileName == null || TextUtils.isEmpty(fileName)) {
			return CommandResult.withResult(APIResult.FAIL_NOT_EXIST_FILE);
		}

		if(ViewerSdkHelper.hasSecureFile()) {

			// Never true at this point, because an empty name has already returned a missing-file
			// result above.
			if(TextUtils.isEmpty(fileName)) {
				return CommandResult.withResult(APIResult.FAIL_NOT_EXIST_DATA);
			}
		}

		String password = params.getString("password");
		String tempPath = params.getString("temp-path", null);
		boolean bRemoveFont = params.getBoolean("remove-font", false);
		boolean readOnly = params.getBoolean("read-only", false);

		// Type 3 forces read-only and drops any password; type 1 moves the password into the read
		// password; type 2 sends it as the normal password; any other type passes the values
		// through as given.
		switch (type) {
			case 3 : {
				readOnly = true;
				password = null;
				break;
			}
			case 1 : {

				// Types 1 and 2 need a password that is not empty; the engine is never called
				// without one.
				if(password == null || TextUtils.isEmpty(password)) {
					return CommandResult.withResult(APIResult.FAIL_NO_PASSWORD);
				}

				mReadPassword = password;
				password = null;

				break;
			}
			case 2 : {

				if(password == null || TextUtils.isEmpty(password)) {
					return CommandResult.withResult(APIResult.FAIL_NO_PASSWORD);
				}

				break;
			}
			default : {
				break;
			}
		}

		// Note that mReadPassword may still hold a value from an earlier type 1 call, even when
		// this call is type 2 or 3.
		evInterface.IOpenEx(fileName, data, mReadPassword, password, type, tempPath, bRemoveFont, readOnly);

		return CommandResult.failed();
	}

}
