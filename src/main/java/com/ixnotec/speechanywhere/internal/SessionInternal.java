package com.ixnotec.speechanywhere.internal;

import com.ixnotec.speechanywhere.Session;

/**
 * Internal extension of the SpeechAnywhere session with additional controls.
 * <p>
 * The shared instance can be obtained using {@link #getSharedSessionInternal()}
 */
public abstract class SessionInternal extends Session
   {
   // Values passed to showView()
   public static final String VIEW_CONTENT_AUTOTEXTS = "autotext";
   /**
    * The value strings here, not the constant names, are what showView receives, so changing a
    * string changes which view is requested.
    */
   public static final String VIEW_CONTENT_HELP = "help";
   public static final String VIEW_CONTENT_INDEX = "index";
   public static final String VIEW_CONTENT_ADDWORD = "addword";
   public static final String VIEW_CONTENT_COMMANDS = "commands";

   /**
    * Returns the shared <code>SessionInternal</code>, configured for use from Unity.
    *
    * @return A shared <code>SessionInternal</code> instance.
    */
   public static SessionInternal getSharedSessionInternal()
      {
      // Returns the shared implementation after changing its state. Any other user of that same
      // instance also sees the UI disabled, correction mode enabled and the Unity flag set.
      SessionImplementation sessionImplementation = SessionImplementation.getSessionImplementationInstance();

      // Disable the SDK's own UI for Unity.
      sessionImplementation.disableUi();

      // Hide the help screen.
      sessionImplementation.hideHelp();

      // Enable correction mode.
      sessionImplementation.setCorrectionModeEnabled(true);

      // Unity is the calling client in this case.
      sessionImplementation.setIsUnity(true);

      // Calling this again applies the same settings again. This undoes any UI or correction-mode
      // changes made through the instance since the previous call.
      return (sessionImplementation);
      }

   public abstract void setClientSideUndoEnabled(boolean enabled);

   public abstract void fieldComplete();

   public abstract void acceptDefaults();

   public abstract void hideView();

   public abstract void showView(final String viewName);

   public abstract void setCustomCss(final String customCss);

   public abstract void selectFirstEmbeddedField();

   public abstract void selectLastEmbeddedField();

   public abstract void selectNextEmbeddedField();

   public abstract void selectPreviousEmbeddedField();

   public abstract String getSessionID();
   }
