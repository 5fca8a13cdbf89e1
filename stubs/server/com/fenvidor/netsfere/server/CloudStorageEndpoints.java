/*
 * Part of the messaging server stand-in: the cloud storage calls of the app's CloudStorageAPIManager
 * and CloudStorageManager (cloudstorage/getAccounts, getFolderItems, createFolder, uploadFile,
 * getFile, removeAccount). The server keeps each user's accounts at cloud storage services with
 * their folders and files (seeded from "cloudAccounts" in seed.json, then as the app changes them).
 * Adding an account goes through the storage service's sign-in (cloudstorage/auth, opened in the
 * app's WebViewActivity); that service can't be had here, so auth is a plain page that does its
 * part: a sign-in form, then a page whose script tells the app's postMessageListener
 * "CloudStorageAuthComplete" once the account is kept. An upload's file comes in the part
 * "uploadFile", as the app names every file part.
 */
package com.fenvidor.netsfere.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Registers handlers on the MessagingServer for each cloud storage call; all of them read and
 * change the Store's shared cloudAccounts map. Every call that names an accountId resolves it
 * through account(), which refuses with 404 when the id is unknown or belongs to another user.
 * Folders and files live together in each account's insertion-ordered items map, where a null
 * bytes field marks a folder. Item ids join the account id with the map's size plus one, so
 * "acct1" with three items gives "acct1-4". createFolder and uploadFile share add(), which refuses
 * a missing name and a name already used in the same folder, comparing without regard to case.
 * signIn finds the user whose sessions include the sessionId, refusing with 401 otherwise, and
 * keeps a new account only once a login is sent.
 */
public class CloudStorageEndpoints {
    /** A user's account at a storage service; its folders and files by id, the root folder is "0". */
    public static class Account {
        public String id;
        public long userId;
        public String integration;
        public String name;
        public final Map<String, Item> items = new LinkedHashMap<>();
    }

    /** A folder (no bytes) or a file in an account. */
    public static class Item {
        public String id;
        public String parentId;
        public String name;
        public byte[] bytes;
    }

    private static final AtomicInteger LAST_ACCOUNT_ID = new AtomicInteger();
    private final MessagingServer server;
    private final Store store;

    CloudStorageEndpoints(MessagingServer server) {
        this.server = server;
        this.store = server.store;
        server.handle("getAccounts", this::accounts);
        server.handle("getFolderItems", this::folderItems);
        server.handle("createFolder", call -> entry(add(call, call.param("parentFolderId"), call.param("name"), null)));
        server.handle("uploadFile", call -> entry(add(call, call.param("folderId"), call.param("fileName"), call.files.getOrDefault("uploadFile", new byte[0]))));
        server.handle("getFile", this::file);
        server.handle("removeAccount", call -> new JSONObject().put("success", store.cloudAccounts.remove(account(call).id) != null));
        server.handleOpen("auth", this::signIn);
    }

    /** Seeds the accounts: {user, integration, name, files: {folder name: {...}, file name: "text"}}. */
    static void seed(Store store, JSONArray accounts) throws Exception {
        for (int i = 0; accounts != null && i < accounts.length(); i++) {
            JSONObject json = accounts.getJSONObject(i);
            Account account = newAccount(store, json.getLong("user"), json.getString("integration"), json.getString("name"));
            seedItems(account, "0", json.getJSONObject("files"));
        }
    }

    private static void seedItems(Account account, String parentId, JSONObject files) throws Exception {
        for (String name : (Iterable<String>) files::keys) {
            JSONObject folder = files.optJSONObject(name);
            Item item = newItem(account, parentId, name, folder == null ? files.getString(name).getBytes(StandardCharsets.UTF_8) : null);
            if (folder != null) {
                seedItems(account, item.id, folder);
            }
        }
    }

    private static Account newAccount(Store store, long userId, String integration, String name) {
        Account account = new Account();
        account.id = "acct" + LAST_ACCOUNT_ID.incrementAndGet();
        account.userId = userId;
        account.integration = integration;
        account.name = name;
        Item root = new Item();
        root.id = "0";
        root.name = name;
        account.items.put(root.id, root);
        store.cloudAccounts.put(account.id, account);
        return account;
    }

    private static Item newItem(Account account, String parentId, String name, byte[] bytes) {
        Item item = new Item();
        item.id = account.id + "-" + (account.items.size() + 1);
        item.parentId = parentId;
        item.name = name;
        item.bytes = bytes;
        account.items.put(item.id, item);
        return item;
    }

    /** The caller's account named by accountId. */
    private Account account(MessagingServer.Call call) throws MessagingServer.Refusal {
        Account account = store.cloudAccounts.get(call.param("accountId"));
        if (account == null || account.userId != call.user.id) {
            throw new MessagingServer.Refusal(404, "error", "NoAccount");
        }
        return account;
    }

    private Object accounts(MessagingServer.Call call) throws Exception {
        JSONArray entries = new JSONArray();
        for (Account account : store.cloudAccounts.values()) {
            if (account.userId == call.user.id) {
                entries.put(new JSONObject().put("accountId", account.id).put("integration", account.integration)
                        .put("name", account.name).put("rootNodePermissions", new JSONObject().put("create", true)));
            }
        }
        return new JSONObject().put("entries", entries);
    }

    private Object folderItems(MessagingServer.Call call) throws Exception {
        Account account = account(call);
        String folderId = call.param("folderId");
        if (!isFolder(account, folderId)) {
            throw new MessagingServer.Refusal(404, "error", "NoFolder");
        }
        JSONArray entries = new JSONArray();
        for (Item item : account.items.values()) {
            if (folderId.equals(item.parentId)) {
                entries.put(entry(item));
            }
        }
        return new JSONObject().put("entries", entries)
                .put("paging", new JSONObject().put("total_count", entries.length()).put("offset", 0).put("limit", entries.length()));
    }

    /** A new folder (no bytes) or file in the folder; a name taken there is a conflict (409). */
    private Item add(MessagingServer.Call call, String folderId, String name, byte[] bytes) throws MessagingServer.Refusal {
        Account account = account(call);
        if (!isFolder(account, folderId) || name == null || name.isEmpty()) {
            throw new MessagingServer.Refusal(400, "error", "InvalidName");
        }
        if (account.items.values().stream().anyMatch(item -> folderId.equals(item.parentId) && item.name.equalsIgnoreCase(name))) {
            throw new MessagingServer.Refusal(409, "error", "NameTaken");
        }
        return newItem(account, folderId, name, bytes);
    }

    private Object file(MessagingServer.Call call) throws MessagingServer.Refusal {
        Item item = account(call).items.get(call.param("fileId"));
        return item == null ? null : item.bytes;
    }

    private static boolean isFolder(Account account, String id) {
        Item item = id == null ? null : account.items.get(id);
        return item != null && item.bytes == null;
    }

    private static JSONObject entry(Item item) throws Exception {
        return new JSONObject().put("id", item.id).put("type", item.bytes == null ? "folder" : "file").put("name", item.name)
                .put("size", item.bytes == null ? 0 : item.bytes.length).put("permissions", new JSONObject().put("create", item.bytes == null));
    }

    /**
     * The storage service's sign-in for the session's user (sessionId, integration): a form for the
     * account's login; once sent, the account is kept and the page tells the app.
     */
    private Object signIn(MessagingServer.Call call) throws MessagingServer.Refusal {
        Store.User user = store.users.values().stream().filter(u -> server.sessionIdsOf(u.id).contains(call.param("sessionId")))
                .findFirst().orElseThrow(() -> new MessagingServer.Refusal(401, "forced-logout", "NotAut"));
        String integration = call.param("integration");
        String login = call.param("login");
        if (login == null || login.isEmpty()) {
            return page("Sign in to " + integration, "<form method=\"post\"><p>Sign in to " + integration + " to share its files with "
                    + user.displayName + "'s NetSfere</p><input name=\"login\"><input name=\"password\" type=\"password\">"
                    + "<button type=\"submit\">Allow</button></form>");
        }
        newAccount(store, user.id, integration, login);
        return page("Signed in", "<script>postMessageListener.postMessage(\"CloudStorageAuthComplete\", \"\");</script>");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><title>" + title + "</title></head><body>" + body + "</body></html>";
    }
}
