/*
 * Part of the messaging server stand-in: the settings calls of the app's UserAPIManager. updatestatus
 * (the device's presence, with its push token the first time: the token pushes go to) and the other
 * calls of the settings screens.
 */
package com.fenvidor.netsfere.server;

public class SettingsEndpoints {
    private final MessagingServer server;
    private final Store store;

    SettingsEndpoints(MessagingServer server) {
        this.server = server;
        this.store = server.store;
        server.handle("updatestatus", this::updateStatus);
    }

    /** The device is online; a push token sent with it becomes the one the user's pushes go to. */
    private Object updateStatus(MessagingServer.Call call) {
        if (call.param("regId") != null) {
            call.user.regId = call.param("regId");
        }
        return "\"OK\"";
    }
}
