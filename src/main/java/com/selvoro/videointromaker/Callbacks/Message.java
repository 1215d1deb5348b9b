/*
 * Holds shared title and message strings for the app's dialogs. ErrorDialogClass compares a
 * dialog's title and message against several of these, ignoring case, to decide whether the
 * editing screen closes once the dialog is dismissed. Editing any of these texts changes that
 * decision.
 */
package com.selvoro.videointromaker.Callbacks;

public class Message {

    public static String errorTitle="Error";
    public static String downloadFailure="Invalid Video.Please try again.";
    public static String noResultFound="No Result Found";
    public static String exomediaOnErrorMessage="Invalid data please try again";
    public static String errormessage="Something went wrong ";
    public static String doneTitle="Done!";
    public static String saveSuccessfullyMeassage="Video Saved in CameraRoll successfully";
    public static String alertTitle="ALERT";
    /**
     * Begins with a space so that it can follow a name directly.
     */
    public static String notInstalledAlert=" is not installed on your Phone";
    public static String alreadySaved="Video Already Saved ";
    public static String alreadypurchased="In App Purchase ";
    public static String chooseAnotherVideo="Please choose video whose duration is greater than 5 sec";
    public static String insufficientMemory="Insufficient Memory";

}
