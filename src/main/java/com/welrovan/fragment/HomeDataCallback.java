/*
 * Handles the home resource list reply for HomeFragment. onSuccess parses the reply into a
 * ResponseModel. With code 200 it reads the result string as a list of ResMode, using Gson and
 * HomeResModeListToken, and puts it into the fragment's resModes. Any other code goes to
 * onFailure. Both paths end the load listener and stop the swipe refresh, and the server error
 * shows only while the list is still empty.
 */
package com.welrovan.fragment;

import android.util.Log;
import android.view.View;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.net.http.callback.HttpResponseHandler;
import com.bp.model.ResponseModel;
import com.bp.model.ResMode;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class HomeDataCallback extends HttpResponseHandler {
  final HomeFragment fragment;

  HomeDataCallback(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(String response) {
    Log.i("HomeFragment", response);
    ResponseModel res=new ResponseModel();
    try{
      JSONObject jsonObject=new JSONObject(response);
      // The keys are "code", "msg" and "result"; a missing key stops parsing, and code then
      // stays at its default, so the reply is handled as a failure.
      res.code=jsonObject.getInt("code");
      res.msg=jsonObject.getString("msg");
      res.result=jsonObject.getString("result");
    }catch (JSONException e){
      e.printStackTrace();
    }
    // On 200, the load listener, adapter and spinner are updated even when no items came back.
    if(res.code==200){
      Gson gson=new Gson();
      Type type=new HomeResModeListToken(this).getType();
      List<ResMode>receivedResModes=gson.fromJson(res.result,type);
      // A non-empty reply replaces the whole list instead of appending to it, and it clears
      // loadingMore.
      if(receivedResModes!=null&&receivedResModes.size()!=0){
        this.fragment.resModes.clear();
        this.fragment.resModes.addAll(receivedResModes);
        this.fragment.loadingMore=false;
        Log.i("HomeFragment",""+this.fragment.resModes.size());
      }else if(this.fragment.resModes.size()==0){
        this.fragment.emptyResult=true;
        this.fragment.serverErrorShown=true;
        if (this.fragment.errorView != null) {
          this.fragment.errorView.setVisibility(View.VISIBLE);
          this.fragment.errorView.setText(R.string.error_server);
        }
      }
      if (this.fragment.refreshListener != null) {
        this.fragment.refreshListener.onLoadFinished();
      }
      if (this.fragment.adapter != null) {
        this.fragment.adapter.notifyDataSetChanged();
      }
      if ((this.fragment.swipeLayout != null) && (this.fragment.swipeLayout.isRefreshing())) {
        this.fragment.swipeLayout.setRefreshing(false);
      }
    }else{
      onFailure();
    }
  }
  @Override
  public void onFailure(){
    if(this.fragment.refreshListener!=null){
      this.fragment.refreshListener.onLoadFinished();
    }
    // Items from an earlier load stay visible after a failure, because the error text shows only
    // over an empty list.
    if(this.fragment.resModes.size()==0){
      this.fragment.serverErrorShown=true;
      if(this.fragment.errorView!=null){
        this.fragment.errorView.setVisibility(View.VISIBLE);
        this.fragment.errorView.setText(R.string.error_server);
      }
    }
    if((this.fragment.swipeLayout!=null)&&(this.fragment.swipeLayout.isRefreshing())){
      this.fragment.swipeLayout.setRefreshing(false);
    }
  }
}
