/*
 * Supplies ListViewDataAdapter with a holder whenever it needs a new row.
 */
package com.wellebex.core.adapter;

public interface ViewHolderCreator<T> {
    ViewHolderBase<T> createViewHolder(int position);
}
