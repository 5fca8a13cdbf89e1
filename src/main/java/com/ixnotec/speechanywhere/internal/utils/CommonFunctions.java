package com.ixnotec.speechanywhere.internal.utils;

import com.ixnotec.speechanywhere.internal.Logger;

public abstract class CommonFunctions {

    public static String validateGuiLanguage(String guiLanguage) {
        // for vls and Dutch nl-be, fall back to Dutch nl-nl
        if(guiLanguage.equalsIgnoreCase("vls") || guiLanguage.equalsIgnoreCase("NL-be"))
        {
            Logger.i(guiLanguage, " is unsupported language. Falling back to Nl-nl");
            guiLanguage = "nl-NL";
        }
        return guiLanguage;
    }
}
