/*
 * Asks for a document password in a non-cancelable PopoverDialog and reports the user's choice to
 * the shared EvCommandManager. showPasswordDialog stores the file details and the mode and builds
 * the dialog; show then displays it. onClick turns OK into an OpenEx request with the typed
 * password and Cancel into a Close request for the path. The extra mode-2 button becomes an OpenEx
 * request of type 3 with no password.
 */
package com.privenex.viewer.popover;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.privenex.office.Commands;
import com.privenex.office.evengine.EvCommandManager;
import com.branovex.polarisviewersdk.R;

public class PasswordPopup implements View.OnClickListener {

    private Context context;
    private PopoverDialog dialog;
    private AppCompatEditText passwordEditText;
    private EvCommandManager commandManager;

    private int themeId;

    private int passwordMode;
    private String filePath, fileName, tempPath;
    private byte[] fileData;

    /**
     * Every OpenEx request carries the same stored file details, and only the type and password
     * vary. The remove-font and read-only flags are always false.
     */
    private Bundle buildArgs(int type, String password) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("path", filePath);
        bundle.putString("name", fileName);
        bundle.putByteArray("data", fileData);
        bundle.putString("password", password);
        bundle.putString("temp-path", tempPath);
        bundle.putBoolean("remove-font", false);
        bundle.putBoolean("read-only", false);
        return bundle;
    }

    public PasswordPopup(Context context, int themeId) {
        this.context = context;
        commandManager = EvCommandManager.getInstance();
        this.themeId = themeId;
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public void showPasswordDialog(int mode, String path, String name, byte[] data, String tempPath) {
        this.passwordMode = mode;
        this.filePath = path;
        this.fileName = name;
        this.fileData = data;
        this.tempPath = tempPath;

        Resources resources = context.getResources();
        dialog = new PopoverDialog(context, themeId);
        // Back and outside taps cannot close the dialog, so one of its buttons must be pressed.
        dialog.setCancelable(false);
        dialog.setTitle(R.string.str_password_title);

        @SuppressLint("InflateParams")
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_viewer_popover_password, null);

        AppCompatTextView textView = contentView.findViewById(R.id.password_text_view);
        passwordEditText = contentView.findViewById(R.id.password_edit_text);

        dialog.setContentView(contentView);
        dialog.setNegativeButton(resources.getString(R.string.cm_btn_cancel), this);
        dialog.setPositiveButton(resources.getString(R.string.cm_btn_ok), this);

        // Mode 1 asks for the open password. Mode 2 asks for the write password and adds a neutral
        // button. Any other mode leaves the prompt text as the layout defines it.
        switch (passwordMode) {
            default:
                break;
            case 1: // 열기 암호
                textView.setText(R.string.str_open_password_required);
                break;
            case 2: // 쓰기 암호
                textView.setText(R.string.str_write_password_required);
                dialog.setNeutralButton(resources.getString(R.string.bt_write_password_readonly), this);
                break;
        }
    }

    public void show() {
        if (dialog != null) dialog.show();
    }

    @Override
    public void onClick(View view) {
        // Only the dialog's tagged buttons are handled. Other views are ignored and the dialog
        // stays open.
        if (view.getTag() == null) {
            return;
        }

        String tag = (String) view.getTag();
        // Read before the tag is checked, so the text is fetched even for Cancel, where it goes
        // unused.
        String password = passwordEditText.getText().toString();
        if (tag.equalsIgnoreCase("positive"))
            commandManager.fire(Commands.OpenEx, buildArgs(passwordMode, password));
        else if (tag.equalsIgnoreCase("negative")) {
            Bundle extras = new Bundle();
            extras.putString("path", filePath);
            commandManager.fire(Commands.Close, extras);
        } else if (tag.equalsIgnoreCase("neutral"))
            commandManager.fire(Commands.OpenEx, buildArgs(3, null));
        else
            return;

        // Reached only for the three known tags; an unknown tag returns above without dismissing.
        dismiss();
    }
}
