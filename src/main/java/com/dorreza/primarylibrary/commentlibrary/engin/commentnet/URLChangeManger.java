/*
 * Keeps the list of server bases the app can target and writes the chosen one into
 * CommonUrlManager's static fields. The constructor fills entry 0 through initR and then entry 1
 * through initDebug. init sets the app path, ports and base URL for the current user type.
 * saveIndex stores a valid choice in shared preferences and then reapplies init.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.util.SharePrefUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

public class URLChangeManger {
    private static URLChangeManger instance;

    public List<URLBase> urlBaseList = new ArrayList<URLBase> ();

    /**
     * Fallback used by getIndex: 1 until init first runs, 0 afterwards.
     */
    int defaultIndex=1;
    private URLChangeManger(){
        initR();
        initDebug();
    }


    /**
     * Always configures from entry 0, whatever index was saved. The base URL can be replaced by
     * the system property named by CommonUrlManager.SERVER_PROPERTY.
     */
    public void init(){
        defaultIndex=0;
        URLBase url=urlBaseList.get(defaultIndex);
        // User type 0 gets the student app path and the parent ports; any other value gets the
        // teacher path and ports.
        if(UserInfoManager.getInstance().getCurrentUser()==0){
            CommonUrlManager.APP="/readStudentAppServer";
            CommonUrlManager.HTTPS_COM=url.PARENT_SSL_PORT;
            CommonUrlManager.HTTP_COM=url.PARENT_PORT;

        }else {
            CommonUrlManager.APP = "/shinyTeacherServer";
            CommonUrlManager.HTTPS_COM= url.TEACHER_SSL_PORT;
            CommonUrlManager.HTTP_COM=url.TEACHER_PORT;
        }
        CommonUrlManager.COMMON_URL_BASE= System.getProperty(CommonUrlManager.SERVER_PROPERTY, url.COMMON_URL_BASE);
    }

    /**
     * Creates the single instance on the first call and returns it afterwards.
     */
    public static URLChangeManger getInstance(){

        if (instance == null) {
            instance = new URLChangeManger();
        }

        return instance;
    }


    private void  initR(){
        URLBase url=new URLBase();
        url.COMMON_URL_BASE= "http://student.readingapp.example";
        url.PARENT_PORT="";
        url.TEACHER_PORT="";
        url.OPEN_SSL=false;
        url.PARENT_SSL_PORT="";
        url.TEACHER_SSL_PORT="";
        urlBaseList.add(url);
    }


    private void  initDebug(){
        URLBase url=new URLBase();
        url.COMMON_URL_BASE= "http://demostudent.readingapp.example";
        url.PARENT_PORT="";
        url.TEACHER_PORT="";
        url.OPEN_SSL=false;
        url.PARENT_SSL_PORT="";
        url.TEACHER_SSL_PORT="";
        urlBaseList.add(url);
    }

    public int getIndex(){
        return SharePrefUtil.getInt(FFApplication.instance,  "URLChangeManger",defaultIndex);
    }

    public URLBase getCurrentURL(){
      return   urlBaseList.get(getIndex());
    }

    /**
     * Indexes outside 0 to size minus 1 (0 or 1 with the two entries) are ignored. A valid index
     * is saved and then init is reapplied.
     */
    public void saveIndex( int index){

        if( index >=0 &&  index< urlBaseList.size()){
            SharePrefUtil.saveInt(FFApplication.instance,  "URLChangeManger",index);
            init();
        }
    }
}
