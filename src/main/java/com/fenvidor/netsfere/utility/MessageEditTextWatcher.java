/*
 * Caps an editable's text at a UTF-8 byte budget: after each change, text over maxBytes is cut to
 * the first maxBytes bytes and decoded back. Malformed input is ignored, so a character split at
 * the boundary is dropped instead of half-kept.
 */
package com.fenvidor.netsfere.utility;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenvidor.netsfere.constant.AppConstant;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

public class MessageEditTextWatcher implements TextWatcher {
  /**
   * s.replace fires afterTextChanged again, and this flag stops that nested call from trimming a
   * second time.
   */
  private boolean isEditing = false;
  private int maxBytes=5000;

  public MessageEditTextWatcher(boolean isEncryptedMessage) {
    if (isEncryptedMessage) {
      maxBytes = AppConstant.MAX_BASE64_ENCRYPTED_TEXT_MESSAGE_SIZE;
    } else {
      maxBytes = 5000;
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    if (!isEditing) {
      isEditing = true;
      trimMessageTextSize(s);
      isEditing = false;
    }
  }

  private void trimMessageTextSize(Editable s) {
    Charset charset = Charset.forName("UTF-8");
    CharsetDecoder decoder = charset.newDecoder();
    byte[] bytes = s.toString().getBytes(charset);
    if(bytes.length<=maxBytes) return;
    // Example: with a 5000-byte limit, 4999 ASCII characters plus "é" come to 5001 bytes. The
    // window ends inside "é", so 4999 characters remain.
    ByteBuffer byteBuffer = ByteBuffer.wrap(bytes,0,maxBytes);
    // maxBytes chars always suffice, because each decoded char consumes at least one byte.
    CharBuffer charBuffer = CharBuffer.allocate(maxBytes);
    decoder.onMalformedInput(CodingErrorAction.IGNORE);
    decoder.decode(byteBuffer, charBuffer, true);
    decoder.flush(charBuffer);
    s.replace(0, s.length(), new String(charBuffer.array(), 0, charBuffer.position()));
  }
}
