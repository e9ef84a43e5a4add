/*
 * Groups small enums naming update events, result status, like direction, share dialog events and
 * bottom sheet kinds.
 */
package com.weldatra.advodroid;

public class ApplicationConstants {

    public enum UpdateEventType {
        LIKE, SHARE, CONTENT_VIEWED;
    }

    public enum  Status{
        SUCCESS, FAILURE
    }

    public enum LikeType{
        LIKE, UNLIKE
    }

    public enum ShareDialogEventType{
        CLOSE, OPEN, DISMISS
    }

    public enum BottomSheetDialogType{
        OVERFLOW_MENU, SHARE_DRAWER
    }

}
