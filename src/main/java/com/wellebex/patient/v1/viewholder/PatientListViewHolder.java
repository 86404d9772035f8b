/*
 * Binds one patient row: the name with a tick for the current patient, a masked ID with the phone,
 * and the first card's number. createView injects the views and hides the edit control when there
 * is no edit listener. showData fills the views for each item, and showEditMenu opens the phone or
 * relation editor for a patient.
 */
package com.wellebex.patient.v1.viewholder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellebex.R;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.annotation.ViewInjector;
import com.wellebex.core.adapter.ViewHolderBase;
import com.wellebex.netbus.v1.response.patient.PatientListRes;
import com.wellebex.patient.v1.activity.PatientPhoneModifyActivity;
import com.wellebex.patient.v1.activity.PatientRelationListActivity;
import com.wellebex.patient.v1.listener.IPatientSelectEditClickListener;

/** A patient row; with an editListener it ticks the current patient and has an edit control. */
public class PatientListViewHolder extends ViewHolderBase<PatientListRes> {
    private final long curPatId;
    private final IPatientSelectEditClickListener editListener;
    @InjectView
    private TextView patItemName, patItemEdit;

    public PatientListViewHolder(long curPatId, IPatientSelectEditClickListener editListener) {
        this.curPatId = curPatId;
        this.editListener = editListener;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.item_patient, null);
        ViewInjector.inject(this, view);
        // Hiding the control when there is no listener keeps showData's click handler, which calls
        // the listener, from being reached.
        patItemEdit.setVisibility(editListener == null ? View.GONE : View.VISIBLE);
        return view;
    }

    @Override
    public void showData(int position, PatientListRes item, View convertView) {
        // Set on every bind because rows are recycled, so a click always reports the item now
        // shown, with type 0.
        patItemEdit.setOnClickListener(v -> editListener.selectDefaultCardListener(item, 0));
        // Only the first card is shown; a patient with no cards gets an empty third line.
        String card = item.cards == null || item.cards.isEmpty() ? "" : patItemName.getContext().getString(R.string.patient_card, item.cards.get(0).pcNum);
        // The mask replaces every character that has at least four characters before it and four
        // after it, so 123456789012345678 becomes 1234**********5678. A null ID prints as null,
        // which is too short to mask.
        patItemName.setText(item.patName + (item.patId == curPatId ? " ✓" : "") + "\n"
                + String.valueOf(item.idCard).replaceAll("(?<=.{4}).(?=.{4})", "*") + "  " + item.phone + "\n" + card);
    }

    public static void showEditMenu(Activity a, PatientListRes patient) {
        CharSequence[] items = {a.getText(R.string.patient_phone_title), a.getText(R.string.patient_relation_title)};
        // which 0 opens the phone editor and 1 opens the relation editor. Each is given the
        // patient as the Serializable extra named patient.
        new AlertDialog.Builder(a).setTitle(patient.patName).setItems(items, (dialog, which) -> a.startActivity(
                new Intent(a, which == 0 ? PatientPhoneModifyActivity.class : PatientRelationListActivity.class).putExtra("patient", patient))).show();
    }
}
