/*
 * Callback for a chosen contract action. The constants are the action codes, passed together with
 * the contract's database id.
 */
package de.synomex.kuendigungsmaschine.app.interfaces;

public interface OnContractActionListener {
	   public static final int ACTION_DELETE = 2;
	   public static final int ACTION_CANCEL = 3;
       public static final int ACTION_MARK_CANCELLED = 4;
       public static final int ACTION_SET_REMINDER = 5;
	   public static final int ACTION_MORE = 1;
    public void onContractActionSelected(int contractAction, int contractDbId);

}
