/*
 * Runs a four-level picker that drills from province to city to district to school and returns the
 * chosen school to the caller. Each level's list comes from a CommonAppModel request keyed by the
 * id of the item picked one level up. The current level (curSelectType) and the last picked item
 * (curSelectVo) are shared by loading, searching, retrying and item clicks. Breadcrumb rows appear
 * as levels are picked, and their buttons jump back to a cached higher level without a new
 * request. A search box filters whichever list is showing.
 */
package com.smart.reading.app.ui.activity.userinfo;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.TreeListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CityListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CityListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.DistrictListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.DistrictListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ProvinceListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SchoolListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SchoolListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.widget.DividerItemDecoration;
import com.smart.reading.app.R;
import com.smart.reading.app.ui.adapter.SchoolSelectAdapter;

import java.util.ArrayList;
import java.util.List;

public class SchoolSelectActivity extends BaseFragmentActivity implements View.OnClickListener {


    /**
     * The four levels in drill-down order. curSelectType holds one of them and decides which
     * cached list search, retry and item clicks act on.
     */
    private static final int PROVINCE_TYPE = 0x01;
    private static final int CITY_TYPE = 0x02;
    private static final int AREA_TYPE = 0x03;
    private static final int SCHOOL_TYPE = 0x04;

    private RecyclerView schoolListView;
    private SchoolSelectAdapter schoolSelectAdapter;

    /**
     * Per-level caches, each replaced by the last successful load of that level. The breadcrumb
     * buttons show them again without a request.
     */
    private List<TreeListVo> provinceList = new ArrayList<>();
    private List<TreeListVo> cityList = new ArrayList<>();
    private List<TreeListVo> areaList = new ArrayList<>();
    private List<TreeListVo> schoolList = new ArrayList<>();

    /**
     * The list the adapter is currently showing: either a whole cached list or a filtered subset
     * of one.
     */
    private List<TreeListVo> dataList = new ArrayList<>();

    private NavBarManager navBarManager;
    private int curSelectType = PROVINCE_TYPE;
    /**
     * The item picked at the previous level. Loads use its id as the parent id, and their
     * callbacks compare against it to drop responses that are no longer wanted.
     */
    private TreeListVo curSelectVo;
    private EditText searchEdit;
    private TextView searchTxt;
    private ImageButton provinceBtn,cityBtn,districtBtn,delBtn;
    private TextView provinceTxt,cityTxt,districtTxt;
    private RelativeLayout provinceParent,cityParent,districtParent;
    private LoadUtil loadUtil;

    @Override
    protected String setTag() {
        return getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_select);
        initView();
        // curSelectType still holds its initial PROVINCE_TYPE here, so the first request fetches
        // provinces.
        loadData();
    }

    private void initView() {

        DimensionUtil.compatNav(getApplicationContext(),findViewById(R.id.title_bar_layout));

        navBarManager = new NavBarManager(this);
        navBarManager.setTitle("选择学校");

        schoolListView = findViewById(R.id.treeListViewId);
        schoolListView.setLayoutManager(new LinearLayoutManager(this));
        schoolListView.addItemDecoration(new DividerItemDecoration( ContextCompat.getDrawable(this,R.drawable.divider_common_gray_horizontal_1dp),1));

        schoolSelectAdapter = new SchoolSelectAdapter(this);
        schoolListView.setAdapter(schoolSelectAdapter);

        provinceParent = ((RelativeLayout)findViewById(R.id.provinceParentId));
        cityParent = ((RelativeLayout)findViewById(R.id.cityParentId));
        districtParent = ((RelativeLayout)findViewById(R.id.districtParentId));

        provinceTxt = ((TextView)findViewById(R.id.provinceTxtId));
        cityTxt = ((TextView)findViewById(R.id.cityTxtId));
        districtTxt = ((TextView)findViewById(R.id.districtTxtId));

        provinceBtn = ((ImageButton)findViewById(R.id.provinceBtnId));
        provinceBtn.setOnClickListener(this);
        cityBtn = ((ImageButton)findViewById(R.id.cityBtnId));
        cityBtn.setOnClickListener(this);
        districtBtn = ((ImageButton)findViewById(R.id.districtBtnId));
        districtBtn.setOnClickListener(this);
        delBtn = ((ImageButton)findViewById(R.id.delBtnId));
        delBtn.setOnClickListener(this);

        searchTxt = ((TextView)findViewById(R.id.searchTxtId));
        searchEdit = ((EditText) findViewById(R.id.searchEditId));
        // Every edit re-filters the current level. The setText("") calls elsewhere in the class
        // also land here, which is how clearing the box brings the full list back.
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // A non-empty query hides the hint text and shows the clear button. An empty query
                // does the reverse.
                if(!"".equals(sequence.toString())){
                    searchTxt.setVisibility(View.GONE);
                    delBtn.setVisibility(View.VISIBLE);

                }else{
                    searchTxt.setVisibility(View.VISIBLE);
                    delBtn.setVisibility(View.GONE);

                }
               searchTree(sequence.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // On a load error, retry calls loadData, which reloads whichever level curSelectType
        // points at. A refresh only returns the view to its success state.
        loadUtil = new LoadUtil(this, new LoadUtil.onLoadListener() {
            @Override
            public void OnLoadException() {
                    loadData();
            }

            @Override
            public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection type) {
                loadUtil.showLoadSuccess();

            }
        });

        schoolSelectAdapter.setOnScItemClickListener(new SchoolSelectAdapter.OnScItemClickListener() {
            @Override
            public void OnItemClickListener(TreeListVo treeList) {
                // curSelectVo must be set before the loader runs, because the loader's callbacks
                // accept a response only while their parent is still curSelectVo. Clearing the
                // search box first makes the watcher re-filter the level just left with an empty
                // key.
                curSelectVo = treeList;
                searchEdit.setText("");
                // The switch reads the level the tap happened in. A tap at province level shows
                // the province crumb and loads cities, and so on down the levels. A tap at school
                // level ends the activity with a result.
                switch (curSelectType){
                    case PROVINCE_TYPE:
                        provinceParent.setVisibility(View.VISIBLE);
                        provinceTxt.setText(treeList.getName());
                        loadCity(treeList);
                        break;
                    case CITY_TYPE:
                        cityParent.setVisibility(View.VISIBLE);
                        cityTxt.setText(treeList.getName());
                        loadDistrict(treeList);
                        break;
                    case AREA_TYPE:
                        districtParent.setVisibility(View.VISIBLE);
                        districtTxt.setText(treeList.getName());
                        loadSchool(treeList);
                        break;
                    case SCHOOL_TYPE:
                        Intent intent = new Intent();
                        intent.putExtra("SELECT_SCHOOL_VO", treeList);
                        // The caller reads the chosen school under "SELECT_SCHOOL_VO".
                        setResult(RESULT_OK, intent);
                        SchoolSelectActivity.this.finish();
                        break;
                }
            }
        });
    }

    /**
     * Filters the cached list of the current level and shows the result. For example, with
     * curSelectType at CITY_TYPE and key "an", only cities whose names contain "an" are shown. An
     * empty key shows the whole cached list.
     */
    private void searchTree(String searchKey) {
        List<TreeListVo> searchList = new ArrayList<>();
        switch (curSelectType){
            case PROVINCE_TYPE:
                searchList = getSearchList(provinceList,searchKey);
                break;
            case CITY_TYPE:
                searchList =  getSearchList(cityList,searchKey);
                break;
            case AREA_TYPE:
                searchList = getSearchList(areaList,searchKey);
                break;
            case SCHOOL_TYPE:
                searchList = getSearchList(schoolList,searchKey);
                break;
        }
        this.dataList = searchList;
        schoolSelectAdapter.updateData(dataList);
    }

    /**
     * Matching is a case-sensitive substring test on the name. With names "Beijing" and "Hebei",
     * the key "bei" keeps only "Hebei". Items with a null name never match. An empty key returns
     * the passed list itself rather than a copy, and a null list returns null.
     */
    private  List<TreeListVo> getSearchList(List<TreeListVo> list,String searchKey){
        List<TreeListVo> searchList = new ArrayList<>();
        if(list==null){
            return null;
        }
        if(!"".equals(searchKey)){
            for (TreeListVo vo : list) {
                if(vo.getName()!=null && vo.getName().contains(searchKey)){
                    searchList.add(vo);
                }
            }
            return searchList;
        }
        return list;
    }

    /**
     * Used for the first load and for retry. Below province level it reloads the children of
     * curSelectVo. For example, at CITY_TYPE after a province pick, curSelectVo is that province,
     * so its cities are requested again.
     */
    private void loadData() {
        switch (curSelectType){
            case PROVINCE_TYPE:
                loadProvince();
                break;
            case CITY_TYPE:
                loadCity(curSelectVo);
                break;
            case AREA_TYPE:
                loadDistrict(curSelectVo);
                break;
            case SCHOOL_TYPE:
                loadSchool(curSelectVo);
                break;
        }
    }

    /**
     * 加载省份列表
     */
    private void loadProvince(){
        // Provinces have no parent, so only the level is recorded. No loading indicator is started
        // here.
        curSelectType = PROVINCE_TYPE;
        searchTxt.setText("搜索省份");
        navBarManager.setRight("", null);
        CommonAppModel.provinceList(new HttpResultListener<ProvinceListResponseVo>() {
            @Override
            public void onSuccess(ProvinceListResponseVo vo) {
                // Drops the response if the user has moved to another level while the request was
                // running.
                if(curSelectType != PROVINCE_TYPE ){
                    return;
                }
                // A response that arrives but reports failure is shown as a no-data exception,
                // which leaves the retry path through loadData available.
                if(vo.isSuccess()){
                    loadUtil.showLoadSuccess();
                    provinceList = vo.getProvinceList();
                    dataList = vo.getProvinceList();
                    schoolSelectAdapter.updateData(dataList);
                }else{
                    CustomException customException = new CustomException();
                    customException.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    customException.setExceptionTips("获取数据失败");
                    loadUtil.showLoadException(customException);
                }
            }

            @Override
            public void onFailed(Exception e, String strErrorCode) {
                if(curSelectType != PROVINCE_TYPE ){
                    return;
                }
                loadUtil.showLoadException(e);
            }
        });
    }

    private void loadCity(TreeListVo treeListVo) {
        // With no parent there is nothing to request. This happens when retry runs at this level
        // before any item has been picked.
        if(treeListVo == null){
            return;
        }
        searchTxt.setText("搜索城市");
        navBarManager.setRight("", null);
        // The level is switched before the request is sent, so the callback's guard compares
        // against this level.
        loadUtil.manager.showLoadding();
        curSelectType = CITY_TYPE;
        CityListReq cityListReq = new CityListReq();
        cityListReq.id = treeListVo.getId();
        CommonAppModel.cityList(cityListReq, new HttpResultListener<CityListResponseVo>() {
            @Override
            public void onSuccess(CityListResponseVo vo) {
                // Both the level and the parent object must still match. If a second province is
                // picked while the first request is in flight, curSelectVo becomes a different
                // object and the older city list is discarded.
                if(curSelectType != CITY_TYPE || treeListVo != curSelectVo){
                    return;
                }
                if(vo.isSuccess()){
                    loadUtil.showLoadSuccess();
                    cityList =  vo.getCityList();
                    dataList = vo.getCityList();
                    schoolSelectAdapter.updateData(dataList);
                }else{
                    CustomException customException = new CustomException();
                    customException.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    customException.setExceptionTips("获取数据失败");
                    loadUtil.showLoadException(customException);
                }
            }

            @Override
            public void onFailed(Exception e, String strErrorCode) {
                if(curSelectType != CITY_TYPE || treeListVo != curSelectVo){
                    return;
                }
                loadUtil.showLoadException(e);
            }
        });
    }

    /**
     * Loads districts for the given city, following the same guard and error pattern as loadCity.
     */
    private void loadDistrict(TreeListVo treeListVo){
        if(treeListVo == null){
            return;
        }
        searchTxt.setText("搜索区县");
        navBarManager.setRight("", null);
        loadUtil.manager.showLoadding();
        curSelectType = AREA_TYPE;
        DistrictListReq districtListReq = new DistrictListReq();
        districtListReq.id = treeListVo.getId();
        CommonAppModel.districtList(districtListReq, new HttpResultListener<DistrictListResponseVo>() {
            @Override
            public void onSuccess(DistrictListResponseVo vo) {
                if(curSelectType != AREA_TYPE || treeListVo != curSelectVo){
                    return;
                }
                if(vo.isSuccess()){
                    loadUtil.showLoadSuccess();
                    // Cached so that the district breadcrumb button can show this list again
                    // later.
                    areaList = vo.getDistrictList();
                    dataList = vo.getDistrictList();
                    schoolSelectAdapter.updateData(dataList);
                }else{
                    CustomException customException = new CustomException();
                    customException.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    customException.setExceptionTips("获取数据失败");
                    loadUtil.showLoadException(customException);
                }
            }

            @Override
            public void onFailed(Exception e, String strErrorCode) {
                if(curSelectType != AREA_TYPE || treeListVo != curSelectVo){
                    return;
                }
                loadUtil.showLoadException(e);
            }
        });
    }

    /**
     * Loads schools for the given district. Items at this level are final: a tap returns the item
     * to the caller and finishes.
     */
    private void loadSchool(TreeListVo treeListVo){
        if(treeListVo == null){
            return;
        }
        searchTxt.setText("搜索学校");
        loadUtil.manager.showLoadding();
        curSelectType = SCHOOL_TYPE;
        SchoolListReq schoolListReq = new SchoolListReq();
        schoolListReq.id = treeListVo.getId();
        CommonAppModel.schoolList(schoolListReq, new HttpResultListener<SchoolListResponseVo>() {
            @Override
            public void onSuccess(SchoolListResponseVo vo) {
                // Same stale-response guard as the other levels, keyed on SCHOOL_TYPE and the
                // district that was picked.
                if(curSelectType != SCHOOL_TYPE || treeListVo != curSelectVo){
                    return;
                }
                if(vo.isSuccess()){
                    loadUtil.showLoadSuccess();
                    schoolList =  vo.getSchoolList();
                    dataList = vo.getSchoolList();
                    schoolSelectAdapter.updateData(dataList);
                }else{
                    CustomException customException = new CustomException();
                    customException.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    customException.setExceptionTips("获取数据失败");
                    loadUtil.showLoadException(customException);
                }
            }

            @Override
            public void onFailed(Exception e, String strErrorCode) {
                if(curSelectType != SCHOOL_TYPE || treeListVo != curSelectVo){
                    return;
                }
                loadUtil.showLoadException(e);
            }
        });
    }

    /**
     * Callers set curSelectType first. Clearing searchEdit fires the watcher, which re-filters the
     * new level with an empty key before dataList is assigned the same list here.
     */
    private void switchTreeData(List<TreeListVo> treeListVos,String tips){
        searchEdit.setText("");
        searchTxt.setText(tips);
        navBarManager.setRight("", null);
        dataList = treeListVos;
        schoolSelectAdapter.updateData(dataList);
    }

    /**
     * Each breadcrumb button hides its own crumb and every crumb below it. Deeper caches keep
     * their old contents until the next load of that level replaces them.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.provinceBtnId:
                provinceParent.setVisibility(View.GONE);
                cityParent.setVisibility(View.GONE);
                districtParent.setVisibility(View.GONE);
                curSelectType = PROVINCE_TYPE;
                switchTreeData(provinceList,"搜索省份");
                break;
            case R.id.cityBtnId:
                cityParent.setVisibility(View.GONE);
                districtParent.setVisibility(View.GONE);
                curSelectType = CITY_TYPE;
                switchTreeData(cityList,"搜索城市");
                break;
            case R.id.districtBtnId:
                curSelectType = AREA_TYPE;
                districtParent.setVisibility(View.GONE);
                switchTreeData(areaList,"搜索区县");
                break;
            // Clearing the text fires the watcher, which restores the full list of the current
            // level.
            case R.id.delBtnId:
                searchEdit.setText("");
                delBtn.setVisibility(View.GONE);
                break;
        }
    }
}
