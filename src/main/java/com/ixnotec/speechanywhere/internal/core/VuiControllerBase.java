/*
 * Java side of a native voice UI controller. The constructor creates a native peer, registers it
 * with the AndroidSdkCore under the controller id, and keeps the handle that registration returns.
 * The public methods turn null strings into empty ones where they check for null, then pass that
 * handle to the matching native method. They cover language, topic, metadata, filters, commands,
 * open and close, activation, the recording toggle and focus. Subclasses implement the abstract
 * callbacks for recognized commands, processing state, corrections, highlighting and the list of
 * text controls.
 */
package com.ixnotec.speechanywhere.internal.core;

import com.ixnotec.speechanywhere.CommandPlaceholder;
import com.ixnotec.speechanywhere.CommandSet;

import java.util.HashMap;
import java.util.List;

public abstract class VuiControllerBase {
  final protected String _vcId;
  /**
   * Handle from InitializeNative, which is passed to the core when the controller registers; the
   * wrapper methods below do not pass it.
   */
  protected long _native;
  /**
   * Handle returned by RegisterVuiController; every wrapper method passes this value to its native
   * call.
   */
  protected long _vcc;

  protected VuiControllerBase(String vcId, AndroidSdkCore core) {
    _vcId = vcId;
    // The native peer has to exist before registration, because its handle is what the core
    // registers under the controller id.
    _native = InitializeNative();
    _vcc = core.RegisterVuiController(vcId, _native);
  }

  // region Native Code
  native private long InitializeNative();

  native private void ReleaseNative(long aNative);

  native private void setLanguage(long vcc, String language);

  native private String getLanguage(long vcc);

  native private void setTopic(long vcc, String topic);

  native private String getTopic(long vcc);

  native private void setDocumentMetadata(long vcc, String key, String metadata);

  native private String getDocumentMetadata(long vcc, String key);

  native private void addFilter(long vcc, String key, String value);

  native private void assignCommandPlaceholders(long vcc, CommandPlaceholder[] commandPlaceholders);

  native private void assignCommandSets(long vcc, CommandSet[] commandSet);

  native private String getCommandSetsXml(long vcc);

  native private String getCommandPlaceholdersXml(long vcc);

  native private void open(long aNative, String param);

  native private void synchronize(long aNative);

  native private void toggleRecording(long aNative);

  native private void swipeToDelete(long aNative);

  private native void onGuiFocusChanged(long aNative, long newFocusedControl);

  private native long getFocusedAdapter(long aNative);

  private native void choose(long aNative, String commandId);

  private native void close(long aNative, String formId, String errorMessage);

  native private void closeSimple(long aNative);

  private native void activate(long aNative);

  private native void deactivate(long aNative);

  private native boolean isActive(long aNative);

  // endregion

  // region Public API
  public void setLanguage(String language) {
    // A null language is sent as an empty string; topic, metadata, filters, open and close apply
    // the same rule to their string arguments.
    if (language == null) {
      language = "";
    }
    setLanguage(_vcc, language);
  }

  public String getLanguage() {
    return getLanguage(_vcc);
  }

  public void setTopic(String topic) {
    if (topic == null) {
      topic = "";
    }
    setTopic(_vcc, topic);
  }

  public String getTopic() {
    return getTopic(_vcc);
  }

  public void setDocumentMetadata(String name, String content) {
    if (name == null) {
      name = "";
    }

    if (content == null) {
      content = "";
    }

    setDocumentMetadata(_vcc, name, content);
  }

  public String getDocumentMetadata(String name) {
    // Unlike the setter, this passes name through unchanged, so a null name reaches native code as
    // null.
    return getDocumentMetadata(_vcc, name);
  }

  public void addFilter(String type, String value) {
    if (type == null) {
      type = "";
    }

    if (value == null) {
      value = "";
    }

    addFilter(_vcc, type, value);
  }

  public void assignCommandPlaceholders(CommandPlaceholder[] commandPlaceholders) {
    // The array goes to native code as given, with no null check or copy made here.
    assignCommandPlaceholders(_vcc, commandPlaceholders);
  }

  public void assignCommandSets(CommandSet[] commandSets) {
    assignCommandSets(_vcc, commandSets);
  }

  public String getCommandSetsXml() {
    return getCommandSetsXml(_vcc);
  }

  public String getCommandPlaceholdersXml() {
    return getCommandPlaceholdersXml(_vcc);
  }

  public void open(String param) {
    if (param == null) {
      param = "";
    }
    open(_vcc, param);
  }

  public void synchronize() {
    synchronize(_vcc);
  }

  public void close() {
    // This overload uses the simpler native close; the two-argument overload also passes a form id
    // and a message, each turned into an empty string when null.
    closeSimple(_vcc);
  }

  public void close(String param, String message) {
    if (param == null) {
      param = "";
    }

    if (message == null) {
      message = "";
    }

    close(_vcc, param, message);
  }

  public void activate() {
    activate(_vcc);
  }

  public void deactivate() {
    deactivate(_vcc);
  }


  public boolean isActive() {
    return isActive(_vcc);
  }
  // endregion

  // region Core and SDK Internal API


  public void toggleRecording() {
    toggleRecording(_vcc);
  }

  public void swipeToDelete() {
    swipeToDelete(_vcc);
  }

  /**
   * The focused control is identified by a native handle rather than by a Java adapter object, and
   * the handle is passed on unchanged.
   */
  public void onGuiFocusChanged(long newFocusedControl) {
    onGuiFocusChanged(_vcc, newFocusedControl);
  }

  protected abstract void OnCommandRecognized(String commandId, String parameter, String commandText,
                                              boolean isFinal, HashMap<String, String> properties);

  protected abstract void OnProcessingFinished();

  protected abstract void OnProcessingStarted();

  protected abstract void OnProcessingFinishedForControl(String controlGuid);

  protected abstract void OnProcessingStartedForControl(String controlGuid);

  protected abstract void SetProcessing(String guiControlGuid, ProcessingIndicatorState processingIndicatorState);

  protected abstract void OnHideCorrections();

  protected abstract void OnShowCorrections(String controlGuid, String correctionsHtml);

  protected abstract void UpdateHighlighting();

  protected abstract List<TextControlAdapter> GetControls();

  public long getFocusedAdapter() {
    // Returns a native handle, not a TextControlAdapter object; callers must map it back to an
    // adapter themselves.
    return getFocusedAdapter(_vcc);
  }

  public void choose(String commandId) {
    // The command id is passed on as given, with no null-to-empty conversion.
    choose(_vcc, commandId);
  }
}
