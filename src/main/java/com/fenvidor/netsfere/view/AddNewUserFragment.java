/*
 * Keeps an editable list of new users to invite, always ending in one placeholder row that renders
 * hint text instead of data. Tapping a row opens AddNewUserDialogFragment for that index. A
 * positive result on the placeholder's index inserts a new model before the placeholder; a
 * positive result on any other row updates that row in place. A long press resets the placeholder
 * or removes any other row. After each change the options menu is rebuilt, showing the invite
 * action only while some row is non-empty and valid. Choosing invite passes the whole list to the
 * host activity, which must implement AddNewUserFragmentDelegate.
 */
package com.fenvidor.netsfere.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MenuHost;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ListFragment;
import androidx.lifecycle.Lifecycle;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.model.NewUserModel;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.UIViewUtility;

import java.util.ArrayList;

public class AddNewUserFragment
        extends    ListFragment
        implements AdapterView.OnItemClickListener,
                   AdapterView.OnItemLongClickListener,
                   AddNewUserDialogFragment.AddNewUserDialogListener,
        MenuProvider {

    private AddNewUserFragmentDelegate   mDelegate;
    /**
     * Backing list of the ArrayAdapter, so adapter insert and remove change this list directly;
     * the last element is the placeholder row.
     */
    private ArrayList<NewUserModel>      newUserModels;

    public interface AddNewUserFragmentDelegate {
        void sendAddNewUserWebRequest(ArrayList<NewUserModel> newUserModels);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Set the delegate for this Fragment
        if (context instanceof AddNewUserFragment.AddNewUserFragmentDelegate) {
            mDelegate = (AddNewUserFragment.AddNewUserFragmentDelegate)context;
        }
        else {
            // The host activity is the only delegate source; attaching to any other context throws
            // here instead of failing later on invite.
            throw new RuntimeException(context.toString() + " must implement AddNewUserFragmentDelegate");
        }

        // Rebuilt on every attach, so entries from an earlier attach do not survive a detach and
        // re-attach.
        newUserModels = new ArrayList<>();

        // Add a new entry to the list to represent the empty item.
        newUserModels.add(new NewUserModel());

        ArrayAdapter<NewUserModel> adapter = new ArrayAdapter<NewUserModel>(getContext(),
                R.layout.layout_add_new_user_view, newUserModels) {
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // Returns null for an index past the end of the list instead of calling get, which
                // would throw.
                if (position >= newUserModels.size()) {
                    return null;
                }
                NewUserModel newUserModel = newUserModels.get(position);
                View view = convertView;
                if (view == null) {
                    view = getActivity().getLayoutInflater().inflate(R.layout.layout_add_new_user_view, parent, false);
                }
                TextView emailTextView = view.findViewById(R.id.text_new_user_email);
                TextView nameTextView = view.findViewById(R.id.text_new_user_name);
                // The placeholder (and any reset row) has no data to show, so it displays the
                // email and display-name hint strings.
                if (!newUserModel.isEmpty()) {
                    emailTextView.setText(newUserModel.getEmail());
                    nameTextView.setText(newUserModel.getName());
                }
                else {
                    emailTextView.setText(getActivity().getString(R.string.email_hint));
                    nameTextView.setText(getActivity().getString(R.string.displayName_hint));
                }
                return view;
            }
        };
        // With auto-notify on, insert and remove refresh the list by themselves; changing a
        // model's fields does not, so those paths call notifyDataSetChanged explicitly.
        adapter.setNotifyOnChange(true);
        setListAdapter(adapter);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MenuHost) requireActivity()).addMenuProvider(this, getViewLifecycleOwner(), Lifecycle.State.RESUMED);
    }

    @Override
    public void onResume() {
        // The click listeners and single-choice mode are set again on every resume.
        ListView list = getListView();
        list.setOnItemClickListener(this);
        list.setOnItemLongClickListener(this);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        super.onResume();
    }

    @Override
    public void onDetach() {
        mDelegate = null;
        super.onDetach();
    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_add_new_users, menu);
        // Runs each time invalidateOptionsMenu is called. Assumes the invite action is the first
        // item in menu_add_new_users, and hides it until hasValidInput passes.
        if (!hasValidInput()) {
            MenuItem invite = menu.getItem(0);
            invite.setVisible(false);
        }
    }

    @Override
    public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
        // Returns true for every item, including ids other than the invite action.
        final int id = menuItem.getItemId();
        if (id == R.id.action_add_new_users) {
            // Send web service to add new users.
            NetsfereLog.d("AddNewUserFragment", "Invite button pressed", false);
            UIViewUtility.hideSoftKeyboard(getActivity(), getView().getWindowToken());
            // Sends the full list, including the trailing placeholder, so the receiver sees one
            // extra empty entry.
            mDelegate.sendAddNewUserWebRequest(newUserModels);
        }
        return true;
    }

    boolean hasValidInput() {
        boolean isValid = false;
        NetsfereLog.d("AddNewUserFragment", "isValidInput", false);

        // If there is any valid email and name in the list view, it's valid.
        for (NewUserModel newUserModel: newUserModels) {
            // One row that is both non-empty and valid is enough to allow inviting; the
            // placeholder alone never qualifies.
            if (!newUserModel.isEmpty() && newUserModel.isValid()) {
                isValid = true;
                break;
            }
        }
        return isValid;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        NetsfereLog.d("AddNewUserFragment", "onItemClick: " + position, false);
        editNewUser(position);
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        NewUserModel newUserModel;

        NetsfereLog.d("AddNewUserFragment", "onItemLongClick: " + position, false);
        ArrayAdapter<NewUserModel> adapter = (ArrayAdapter<NewUserModel>)getListAdapter();
        newUserModel = adapter.getItem(position);

        // If it is the empty item, reset this item, otherwise, remove it.
        if (position == newUserModels.size() - 1) {
            newUserModel.reset();
            ((ArrayAdapter) getListAdapter()).notifyDataSetChanged();
        }
        else {
            adapter.remove(newUserModel);
        }
        // Rebuilds the menu so the invite action's visibility follows the new list contents.
        getActivity().invalidateOptionsMenu();
        return true;
    }

    private void editNewUser(int position) {
        AddNewUserDialogFragment addNewUserDialog = new AddNewUserDialogFragment();
        // The listener is set before show because the dialog's email validation calls
        // positionForEmail on it.
        addNewUserDialog.setmDialogListener(this);
        NewUserModel newUserModel = newUserModels.get(position);
        addNewUserDialog.setItemToEdit(position, newUserModel.getEmail(), newUserModel.getName());
        addNewUserDialog.show(getFragmentManager(), null);
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog, int itemPosition, String email, String fullName) {
        NetsfereLog.d("AddNewUserFragment", "onDialogPositiveClick: " + itemPosition, false);
        ArrayAdapter<NewUserModel> adapter = (ArrayAdapter<NewUserModel>)getListAdapter();
        // Example: with size 3, a result for index 2 inserts the new user at index 2, moving the
        // placeholder to index 3 so it stays last.
        if (newUserModels.size() - 1 == itemPosition) {
            NewUserModel newNewUserModel = new NewUserModel(email, fullName);
            adapter.insert(newNewUserModel, itemPosition);
        }
        else {
            // Editing an existing row changes the model in place, so the adapter is notified by
            // hand.
            NewUserModel newUserModel = adapter.getItem(itemPosition);
            newUserModel.setEmail(email);
            newUserModel.setName(fullName);
            ((ArrayAdapter) getListAdapter()).notifyDataSetChanged();
        }
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onDialogNegativeClick(DialogFragment dialog) {
        NetsfereLog.d("AddNewUserFragment", "onDialogNegativeClick", false);
    }

    @Override
    public int positionForEmail(String email) {
        int position = -1;
        for (NewUserModel newUserModel: newUserModels) {
            // Returns the index of the first row whose email has the same characters, or -1 if
            // none; the comparison is exact and case-sensitive.
            if (newUserModel.getEmail().contentEquals(email)) {
                position = newUserModels.indexOf(newUserModel);
                break;
            }
        }
        return position;
    }
}
