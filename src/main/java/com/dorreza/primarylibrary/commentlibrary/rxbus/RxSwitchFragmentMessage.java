/*
 * One static field, shared by every instance rather than carried per event.
 */
package com.dorreza.primarylibrary.commentlibrary.rxbus;

public class RxSwitchFragmentMessage {

    //切换到哪一个子fragment
    public static int childFragmentType = -1;
}
