/*
 * Holds the current book selection as one static list shared across the process, matching entries
 * by id rather than by reference. Adding or removing a book also sets that book's isChoose flag.
 * compare() recomputes the flag for a freshly loaded list so screens mark books already chosen.
 * Each book also carries the channel it was added through, which the search-only methods filter
 * on.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan;

import com.dorreza.primarylibrary.commentlibrary.commentbean.RPBookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AddBookChannelEnum;

import java.util.ArrayList;
import java.util.List;

public class ChooseBookManager {
    private static ArrayList<RPBookListVo> chooseList = new ArrayList<>();

    /**
     * 外界不允许再Set这个变量
     */
    public static ArrayList<RPBookListVo> getChooseList(){
        // The field is initialised when the class loads, so this only recreates the list if it was
        // set to null.
        if(chooseList==null){
            chooseList = new ArrayList<>();
        }
        return chooseList;
    }

    /**
     * Ids are returned in selection order.
     */
    public static ArrayList<Long> getChooseListIds(){
        ArrayList<Long> ids = new ArrayList<>();
        for (RPBookListVo book:
             getChooseList()) {
            ids.add(book.getId());
        }

        return ids;
    }
    public static void addChoose(RPBookListVo bookListVo, int channel){
        // The channel is set on the passed object before the duplicate check. It changes even when
        // a book with the same id is already chosen and nothing is added.
        bookListVo.setAddBookChannel(channel);
        ArrayList<RPBookListVo> list = getChooseList();
        for(int i = 0; i< list.size();i++){
            if(list.get(i).getId().equals(bookListVo.getId())){
                return;
            }
        }
        bookListVo.isChoose = true;
        list.add(bookListVo);
    }

    public static void removeChoose(RPBookListVo tmpBookVo){
        // The flag is cleared on the passed object, while list entries are matched by id, so a
        // different instance of the same book is still removed.
        tmpBookVo.isChoose = false;
        ArrayList<RPBookListVo> list = getChooseList();
        for(int i = 0; i< list.size();i++){
            RPBookListVo bookListVo = list.get(i);
            if(bookListVo.getId().equals(tmpBookVo.getId())){
                list.remove(bookListVo);
            }
        }
    }

    public static int getChooseListSize(){
        return getChooseList().size();
    }

    public static ArrayList<RPBookListVo> getChooseSearchList(){
        ArrayList<RPBookListVo> tmpList = new ArrayList<>();
        ArrayList<RPBookListVo> list = getChooseList();

        for(int i = 0; i< list.size();i++){
            RPBookListVo bookListVo = list.get(i);
            // Keeps only books whose channel number equals that of SERACH_BOOK.
            if(bookListVo.getAddBookChannel() == AddBookChannelEnum.SERACH_BOOK.getNo()){
                tmpList.add(bookListVo);
            }
        }

        return tmpList;
    }

    /**
     * Nothing is removed: search-added books get channel 0, so they stay chosen but no longer
     * count in the search list or its size.
     */
    public static void clearSearchList(){

        ArrayList<RPBookListVo> list = getChooseList();
        for(int i = 0; i< list.size();i++){
            RPBookListVo bookListVo = list.get(i);
            if(bookListVo.getAddBookChannel() == AddBookChannelEnum.SERACH_BOOK.getNo()){
                bookListVo.setAddBookChannel(0);
            }
        }
    }

    public static int getChooseSearchListSize(){
        return getChooseSearchList().size();
    }

    public static void clearChooseList(){
        getChooseList().clear();
    }


    /**
     * Clears every flag first, then sets it on each book whose id appears in the selection. A null
     * list is ignored, and an empty selection leaves every book unmarked.
     */
    public static void compare(List<RPBookListVo> rpBookListVoArrayList){

        if(rpBookListVoArrayList==null){
            return;
        }

        for (int i = 0; i <rpBookListVoArrayList.size() ; i++) {
            rpBookListVoArrayList.get(i).isChoose = false;
        }

        ArrayList<RPBookListVo> list = getChooseList();

        for(int i = 0; i< rpBookListVoArrayList.size();i++){
            RPBookListVo compareVo = rpBookListVoArrayList.get(i);
            for (int j = 0; j <list.size(); j++) {
                if(list.get(j).getId().equals(compareVo.getId())){
                    compareVo.isChoose = true;
                }
            }
        }
    }

    public static void setChooseList(ArrayList<RPBookListVo> list){
    }
}
