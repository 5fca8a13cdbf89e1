/*
 * Builds and shows Material alert dialogs, text-input prompts, choice lists, loaders and progress
 * dialogs, plus toasts and snackbars, through static helpers. Each dialog helper returns the shown
 * AlertDialog, or a dialog and binding pair, so the caller can close it later. Activity and
 * resource-id overloads resolve strings and check the activity's lifecycle, then hand off to the
 * Context and String forms or to a few private builders. Button handlers usually dismiss the
 * dialog first and then call one of the nested callback interfaces. The dismiss helpers close only
 * dialogs whose context chain leads back to the given live activity.
 */
package com.fenvidor.netsfere.utility;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.databinding.DialogCheckboxLayoutBinding;
import com.fenvidor.netsfere.databinding.DialogLoaderBinding;
import com.fenvidor.netsfere.databinding.DialogLoaderWithTitleBinding;
import com.fenvidor.netsfere.databinding.DialogProgressWithTitleBinding;
import com.fenvidor.netsfere.databinding.LayoutDialogEnterPasswordBinding;
import com.fenvidor.netsfere.databinding.LayoutSingleEditTextBinding;

import kotlin.Pair;

/**
 * Declared abstract so it cannot be instantiated; every member is static.
 */
public abstract class DialogUtility {

    /**
     * Returns early when the activity is null, destroyed or finishing. Otherwise it dismisses the
     * dialog only if the dialog was built on this activity and is still showing, so a dialog from
     * another screen is left alone.
     */
    public static void dismissDialog(Activity activity, AlertDialog dialogs) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        if (dialogs != null && isDialogOf(dialogs, activity) && dialogs.isShowing()) {
            dialogs.dismiss();
        }
    }

    /**
     * Varargs form of dismissDialog that applies the same lifecycle, ownership and showing checks
     * to each dialog. Null entries are skipped, and passing no dialogs does nothing.
     */
    public static void dismissDialogs(Activity activity, AlertDialog... dialogs) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        for (AlertDialog dialog : dialogs) {
            if (dialog != null && isDialogOf(dialog, activity) && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Walks the dialog's context through successive ContextWrapper base contexts until it meets
     * the activity or reaches a context that is not a wrapper. A dialog's context can be a theme
     * wrapper around the activity, so comparing only the first context would miss the owner.
     */
    private static boolean isDialogOf(AlertDialog dialog, Activity activity) {
        Context context = dialog.getContext();
        // An Activity is itself a ContextWrapper, so it is compared before the loop steps past it
        // to its base; reaching a non-wrapper ends the loop with false.
        while (context instanceof ContextWrapper) {
            if (context.equals(activity)) {
                return true;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return false;
    }

    /**
     * Unlike dismissDialog, this does no activity lifecycle check; any exception from dismiss is
     * logged and swallowed instead of propagating to the caller.
     */
    public static void hideDialog(AlertDialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            NetsfereLog.e(DialogUtility.class.getSimpleName(), "Dialog could not be hidden", e, false);
        }
    }

    /**
     * Returns null without showing anything when the activity is null or finishing. The check has
     * to come before getString, which needs the activity.
     */
    public static AlertDialog showAlert(Activity activity, String title, String message) {
        if (activity == null || activity.isFinishing()) {
            NetsfereLog.d(DialogUtility.class.getSimpleName(), "showAlert: activity is either null or finishing (2): title=" + title + ", message=" + message, false);
            return null;
        }
        return showAlert(activity, title, message, activity.getString(R.string.ok_button));
    }

    /**
     * Resolves both resource ids with the activity and then calls the String overload, which does
     * the lifecycle check.
     */
    public static AlertDialog showAlert(Activity activity, int title, int message) {
        return showAlert(activity, activity.getString(title), activity.getString(message));
    }

    /**
     * Context variant that only checks for null, because a plain Context has no finishing state;
     * the single button uses the ok_button string.
     */
    public static AlertDialog showAlert(Context context, String title, String message) {
        if (context == null) {
            NetsfereLog.d(DialogUtility.class.getSimpleName(), "showAlert: context is null: title=" + title + ", message=" + message, false);
            return null;
        }
        return showAlert(context, title, message, context.getString(R.string.ok_button));
    }

    public static AlertDialog showAlert(Context context, int title, int message) {
        if (context == null) {
            NetsfereLog.d(DialogUtility.class.getSimpleName(), "showAlert: context is null", false);
            return null;
        }
        return showAlert(context, context.getString(title), context.getString(message));
    }

    /**
     * Shared builder for the one-button alerts. It is not cancelable, so back press and outside
     * taps do not close it and the button is the only way out; builder.show() creates and shows
     * the dialog in one step.
     */
    private static AlertDialog showAlert(Context context, String title, String message, String buttonText) {
        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(buttonText, (dialog, which) -> dialog.dismiss());
        return builder.show();
    }

    /**
     * Inflates the single-EditText layout without a parent, since setView attaches it to the
     * dialog. It uses the shared input dialog with a Cancel button and no extra negative action.
     */
    public static AlertDialog showInputEditText(Context context, int title, int hintText, int positiveText, NetsfereDialogEditTextInterface dialogEditTextInterface) {
        LayoutSingleEditTextBinding binding = LayoutSingleEditTextBinding.inflate(LayoutInflater.from(context), null, false);
        binding.editText.setHint(hintText);

        return showEditTextDialog(context, title, positiveText, R.string.cancel_button, dialogEditTextInterface, binding.getRoot(), binding.editText, null);
    }

    /**
     * Password variant: the hint goes on enterPasswordLayout rather than on the EditText, and
     * negativeAction is passed through so the caller can react to Cancel.
     */
    public static AlertDialog showEnterPasswordDialog(Context context, int title, int hintText, int positiveText, NetsfereDialogEditTextInterface dialogEditTextInterface, DialogInterface.OnClickListener negativeAction) {
        LayoutDialogEnterPasswordBinding binding = LayoutDialogEnterPasswordBinding.inflate(LayoutInflater.from(context), null, false);
        binding.enterPasswordLayout.setHint(context.getString(hintText));

        return showEditTextDialog(context, title, positiveText, R.string.cancel_button, dialogEditTextInterface, binding.getRoot(), binding.enterPasswordEditText, negativeAction);
    }

    /**
     * Builds the input dialog, attaches the length watcher and the keyboard Done handler, then
     * shows it. Order matters: getButton returns the positive button only after show, so disabling
     * it comes last. Example: the dialog opens with the positive button disabled, typing "a"
     * enables it, and deleting the "a" disables it again.
     */
    private static AlertDialog showEditTextDialog(Context context, int title, int positiveText, int negativeText, NetsfereDialogEditTextInterface dialogEditTextInterface, View view, EditText editText, DialogInterface.OnClickListener negativeAction) {
        AlertDialog editDialog = new MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(null)
                .setView(view)
                .setPositiveButton(positiveText, (dialog, which) -> {
                    if (dialogEditTextInterface != null) {
                        dialogEditTextInterface.onValueReturned(editText.getText().toString());
                    }
                }).setNegativeButton(negativeText, (dialog, which) -> {
                            if (negativeAction != null) {
                                negativeAction.onClick(dialog, which);
                            }
                            // Runs after the caller's negativeAction, so that callback still gets
                            // the open dialog.
                            dialog.dismiss();
                        }
                )
                .create();

        // The watcher keeps the dialog so it can toggle the positive button on every edit.
        editText.addTextChangedListener(new LengthTextWatcher(editDialog));

        // The keyboard Done action submits the current text and dismisses the dialog directly. It
        // does not go through the positive button's enabled state, so an empty string can reach
        // onValueReturned this way.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (dialogEditTextInterface != null)
                    dialogEditTextInterface.onValueReturned(editText.getText().toString());
                editDialog.dismiss();
                return true;
            }
            return false;
        });
        // Requests the soft keyboard as the dialog window opens, so typing can start at once.
        editDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        editDialog.show();
        // The field starts empty, so the positive button starts disabled; buttons exist only after
        // show(), which is why this line follows it.
        editDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        return editDialog;
    }

    /**
     * Receives the entered text from either the positive button or the keyboard Done action.
     */
    public interface NetsfereDialogEditTextInterface {
        void onValueReturned(String value);
    }

    /**
     * Only afterTextChanged does work; the other two callbacks are empty.
     */
    private static class LengthTextWatcher implements TextWatcher {
        private final AlertDialog editDialog;

        LengthTextWatcher(AlertDialog edialog) {
            editDialog = edialog;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Enabled exactly when the field holds at least one character. Whitespace counts, so a
            // single space enables the button.
            editDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(s.toString().length() > 0);
        }
    }

    /**
     * The checkbox state is read only when the positive button is pressed and is passed on after
     * the dialog is dismissed. A non-null listener also reports each toggle as it happens. No
     * negative button is added, and cancelability keeps the builder default.
     */
    public static AlertDialog showAlertDialogWithCheckbox(Context context, CharSequence titleText, CharSequence messageText, CharSequence checkboxText, CharSequence positiveText, final NetsfereDialogWithCheckboxInterface dialogWithCheckboxInterface, CompoundButton.OnCheckedChangeListener listener) {
        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        DialogCheckboxLayoutBinding binding = DialogCheckboxLayoutBinding.inflate(inflater, null, false);
        builder.setTitle(titleText);
        builder.setMessage(messageText);
        binding.checkBox.setText(checkboxText);
        builder.setView(binding.getRoot());
        builder.setPositiveButton(positiveText, (dialog, which) -> {
            dialog.dismiss();
            if (dialogWithCheckboxInterface != null) {
                dialogWithCheckboxInterface.onClickWithCheckbox(binding.checkBox.isChecked());
            }
        });
        if (listener != null) {
            binding.checkBox.setOnCheckedChangeListener(listener);
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * An empty title leaves the dialog without a title rather than with a blank one. The handler
     * dismisses first and then calls positive_callback, which is invoked without a null check.
     */
    public static AlertDialog showActionAlert(Context context, String title, String message, String positiveText, boolean isCancellable, DialogInterface.OnClickListener positive_callback) {
        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(context);

        if (!TextUtils.isEmpty(title))
            builder.setTitle(title);

        builder.setMessage(message);
        builder.setPositiveButton(positiveText, ((dialogInterface, i) -> {
            dialogInterface.dismiss();
            positive_callback.onClick(dialogInterface, i);
        }));
        builder.setCancelable(isCancellable);
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }


    /**
     * Always cancelable and always has a Cancel button that only dismisses. When isDestructive is
     * true, the positive label is wrapped in a SpannableString colored with negativeAction_color
     * over its full length. Both branches use the same dismiss-then-callback handler.
     */
    public static AlertDialog showCancelableActionAlert(Context context, String title, String message, String positiveText, boolean isDestructive, DialogInterface.OnClickListener positive_callback) {
        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(context);

        if (!TextUtils.isEmpty(title))
            builder.setTitle(title);

        builder.setMessage(message);
        builder.setNegativeButton(context.getString(R.string.cancel_button), (dialog, which) -> dialog.dismiss());

        if (isDestructive) {
            SpannableString spannableString = new SpannableString(positiveText);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.negativeAction_color));
            spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setPositiveButton(spannableString, (dialogInterface, i) -> {
                dialogInterface.dismiss();
                positive_callback.onClick(dialogInterface, i);
            });
        } else {
            builder.setPositiveButton(positiveText, (dialogInterface, i) -> {
                dialogInterface.dismiss();
                positive_callback.onClick(dialogInterface, i);
            });
        }
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * The only control is a negative button labelled closeMessage. It dismisses the dialog and
     * then calls callback, and because the dialog is not cancelable, callback runs on every way
     * out.
     */
    public static AlertDialog showWarningAlert(Context context, String title, String message, String closeMessage, DialogInterface.OnClickListener callback) {
        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(context);

        if (!TextUtils.isEmpty(title))
            builder.setTitle(title);

        if (!TextUtils.isEmpty(message))
            builder.setMessage(message);

        builder.setNegativeButton(closeMessage, ((dialogInterface, i) -> {
            dialogInterface.dismiss();
            callback.onClick(dialogInterface, i);
        }));
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * Each button is added only when its label is non-empty, so a null or empty negativeText gives
     * a one-button dialog; title and message are optional too. Each handler dismisses first and
     * then calls the matching interface method.
     */
    public static AlertDialog show2ActionAlert(Context context, String title, String message, CharSequence positiveText, CharSequence negativeText, boolean isCancellable, final NetsfereDialogInterface netsfereDialogInterface) {
        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(context);

        if (!TextUtils.isEmpty(title))
            builder.setTitle(title);

        if (!TextUtils.isEmpty(message))
            builder.setMessage(message);

        if (!TextUtils.isEmpty(positiveText))
            builder.setPositiveButton(positiveText, (dialogInterface, i) -> {
                dialogInterface.dismiss();
                netsfereDialogInterface.doPositiveClick();
            });
        if (!TextUtils.isEmpty(negativeText))
            builder.setNegativeButton(negativeText, (dialogInterface, i) -> {
                dialogInterface.dismiss();
                netsfereDialogInterface.doNegativeClick();
            });

        builder.setCancelable(isCancellable);
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * Same as show2ActionAlert, with an extra custom view passed to setView when it is non-null.
     */
    public static AlertDialog show2ActionAlertWithCustomView(Context context, View view, String title, String message, String positiveText, String negativeText, boolean isCancellable, final NetsfereDialogInterface netsfereDialogInterface) {
        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(context);

        if (!TextUtils.isEmpty(title))
            builder.setTitle(title);

        if (!TextUtils.isEmpty(message))
            builder.setMessage(message);

        if (view != null)
            builder.setView(view);

        if (!TextUtils.isEmpty(positiveText))
            builder.setPositiveButton(positiveText, (dialogInterface, i) -> {
                dialogInterface.dismiss();
                netsfereDialogInterface.doPositiveClick();
            });
        if (!TextUtils.isEmpty(negativeText))
            builder.setNegativeButton(negativeText, (dialogInterface, i) -> {
                dialogInterface.dismiss();
                netsfereDialogInterface.doNegativeClick();
            });

        builder.setCancelable(isCancellable);
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * Returns null when the activity is null or finishing. The cast picks the Context overload, so
     * this call does not recurse into itself.
     */
    public static AlertDialog show2ActionAlert(Activity activity, String title, String message, CharSequence positiveText, CharSequence negativeText, boolean isCancellable, final NetsfereDialogInterface netsfereDialogInterface) {

        if (activity == null || activity.isFinishing()) {
            NetsfereLog.d(DialogUtility.class.getSimpleName(), "show2ActionAlert: activity is either null or finishing (4): title=" + title + ", message=" + message, false);
            return null;
        }

        return show2ActionAlert((Context) activity, title, message, positiveText, negativeText, isCancellable, netsfereDialogInterface);
    }

    /**
     * All three buttons use DialogItemClickListener, which dismisses and passes the framework's
     * button constant as the position. dialogItemsInterface therefore has to tell the buttons
     * apart by BUTTON_POSITIVE, BUTTON_NEUTRAL and BUTTON_NEGATIVE, not by a list index.
     */
    public static AlertDialog showThreeButtonAlert(Activity activity, String title, String message, CharSequence positiveText, CharSequence neutralText, CharSequence negativeText, boolean isCancellable, final NetsfereDialogItemsInterface dialogItemsInterface) {
        if (activity == null || activity.isFinishing()) {
            NetsfereLog.d(DialogUtility.class.getSimpleName(), "showAlert: activity is either null or finishing (5): title=" + title + ", message=" + message, false);
            return null;
        }

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);

        if (!TextUtils.isEmpty(title))
            builder.setTitle(title);

        if (!TextUtils.isEmpty(message))
            builder.setMessage(message);

        if (!TextUtils.isEmpty(positiveText))
            builder.setPositiveButton(positiveText, new DialogItemClickListener(dialogItemsInterface));

        if (!TextUtils.isEmpty(neutralText))
            builder.setNeutralButton(neutralText, new DialogItemClickListener(dialogItemsInterface));

        if (!TextUtils.isEmpty(negativeText))
            builder.setNegativeButton(negativeText, new DialogItemClickListener(dialogItemsInterface));

        builder.setCancelable(isCancellable);
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * Tapping a row dismisses the dialog at once and reports the tapped index. There are no
     * buttons, so back or an outside tap closes it without any callback; a checkedItem of -1
     * preselects no row.
     */
    public static AlertDialog showCancellableSingleChoiceDialog(Context context, String title, CharSequence[] items, int checkedItem, final NetsfereDialogItemsInterface dialogItemsInterface) {
        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setSingleChoiceItems(items, checkedItem, new DialogItemClickListener(dialogItemsInterface));

        return builder.show();
    }

    /**
     * Same as showCancellableSingleChoiceDialog, but built with the NetSfere_Dialog_LongTitle
     * theme.
     */
    public static AlertDialog showCancellableSingleChoiceDialogWithLongTitle(Context context, String title, CharSequence[] items, int checkedItem, final NetsfereDialogItemsInterface dialogItemsInterface) {
        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(context, R.style.NetSfere_Dialog_LongTitle)
                .setTitle(title)
                .setSingleChoiceItems(items, checkedItem, new DialogItemClickListener(dialogItemsInterface));

        return builder.show();
    }

    /**
     * Row taps only move the selection because the item listener is null; the choice is committed
     * when the positive button is pressed. Example: with items {A, B, C} and checkedItem 0,
     * tapping C and then the positive button calls onItemClick(2). With nothing checked, the list
     * view reports ListView.INVALID_POSITION.
     */
    public static AlertDialog showCancellableSingleChoiceDialogWithButtons(Context context, String title, CharSequence[] items, int checkedItem, CharSequence positiveText, final NetsfereDialogItemsInterface dialogItemsInterface) {
        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setSingleChoiceItems(items, checkedItem, null);

        builder.setPositiveButton(positiveText, ((dialogInterface, i) -> {
            dialogItemsInterface.onItemClick(((AlertDialog) dialogInterface).getListView().getCheckedItemPosition());
        }));
        builder.setNegativeButton(context.getResources().getText(R.string.cancel_button), (dialogInterface, i) -> dialogInterface.dismiss());
        return builder.show();
    }

    /**
     * Shared by list rows and buttons: the int is a row index in single-choice lists and a button
     * constant for buttons.
     */
    private static class DialogItemClickListener implements DialogInterface.OnClickListener {
        NetsfereDialogItemsInterface listener;

        public DialogItemClickListener(NetsfereDialogItemsInterface listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
            listener.onItemClick(i);
        }
    }

    /**
     * Loader with no buttons. A null title leaves loadingTextView unchanged. When isCancellable is
     * false, the caller must close the returned dialog, for example with hideDialog or
     * dismissDialog.
     */
    public static AlertDialog showLoaderDialog(Context context, CharSequence title, boolean isCancellable) {
        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        DialogLoaderBinding binding = DialogLoaderBinding.inflate(inflater);

        builder.setView(binding.getRoot());
        if (title != null)
            binding.loadingTextView.setText(title);
        builder.setCancelable(isCancellable);
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * Title and message are set unconditionally, so passing null empties the matching text view.
     */
    public static AlertDialog showLoaderDialogWithTitle(Context context, CharSequence title, CharSequence message, boolean isCancellable) {
        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        DialogLoaderWithTitleBinding binding = DialogLoaderWithTitleBinding.inflate(inflater);

        builder.setView(binding.getRoot());

        binding.titleTextView.setText(title);
        binding.loadingTextView.setText(message);

        builder.setCancelable(isCancellable);
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * Returns a Pair with the shown Dialog first and its binding second. The caller keeps the
     * binding for setProgressDialogProgress and the dialog for dismissing it; the Pair is raw, so
     * both values need casting.
     */
    public static Pair showProgressDialogWithTitle(Context context, CharSequence title, CharSequence message, boolean isCancellable) {
        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        DialogProgressWithTitleBinding binding = DialogProgressWithTitleBinding.inflate(inflater);

        builder.setView(binding.getRoot());

        binding.titleTextView.setText(title);
        binding.loadingTextView.setText(message);

        builder.setCancelable(isCancellable);
        Dialog dialog = builder.create();
        dialog.show();

        return new Pair(dialog, binding);
    }

    /**
     * Animates the bar to progress and writes the same value as a percentage. Example: 42 gives
     * the label "42%"; no clamping is done here, so any integer passed appears as is.
     */
    public static void setProgressDialogProgress(DialogProgressWithTitleBinding binding, int progress) {
        binding.loaderProgressBar.setProgress(progress, true);
        binding.percentageTextView.setText(progress + "%");
    }

    /**
     * Used by the two-action alerts; a method is called only if its button was added.
     */
    public interface NetsfereDialogInterface {
        void doPositiveClick();

        void doNegativeClick();
    }

    public interface NetsfereDialogWithCheckboxInterface {
        void onClickWithCheckbox(boolean isChecked);
    }

    public interface NetsfereDialogItemsInterface {
        void onItemClick(int position);
    }

    /**
     * Shows a toast only when the context is a non-finishing Activity and the text is non-empty;
     * any other Context is ignored without notice. runOnUiThread lets callers on background
     * threads use it.
     */
    public static void showInfoMessage(Context context, String text, boolean isLongToast) {
        if (context == null) return;
        if (context instanceof Activity) {
            if (!TextUtils.isEmpty(text) && !((Activity) context).isFinishing()) {
                Activity activity = (Activity) context;
                activity.runOnUiThread(() -> Toast.makeText(context, text, isLongToast ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show());
            }
        }
    }

    /**
     * Returns on a null context before getResources is reached, then resolves the string and
     * delegates.
     */
    public static void showInfoMessage(Context context, int messageId, boolean isLongToast) {
        if (context == null) return;
        String text = context.getResources().getString(messageId);

        showInfoMessage(context, text, isLongToast);
    }

    /**
     * Short-toast variant that takes a resource id.
     */
    public static void showInfoMessage(Context context, int messageId) {
        if (context == null) return;
        String text = context.getResources().getString(messageId);

        showInfoMessage(context, text);
    }

    public static void showInfoMessage(Context context, String text) {
        showInfoMessage(context, text, false);
    }

    /**
     * The indefinite snackbar stays until its OK action is tapped; the action closes the same
     * instance it captured.
     */
    public static void showOkSnackbar(View rootView, int messageId) {
        Snackbar snackbar = Snackbar.make(rootView, messageId, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.ok_button, view -> snackbar.dismiss());
        snackbar.show();
    }

    /**
     * Timed snackbar with no action; isLong picks LENGTH_LONG over LENGTH_SHORT.
     */
    public static void showInfoSnackbar(View rootView, int messageId, boolean isLong) {
        Snackbar.make(rootView, messageId, isLong ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT).show();
    }

    /**
     * String-message form of the timed snackbar above.
     */
    public static void showInfoSnackbar(View rootView, String message, boolean isLong) {
        Snackbar.make(rootView, message, isLong ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT).show();
    }
}
