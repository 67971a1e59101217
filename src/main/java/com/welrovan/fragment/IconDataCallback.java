/*
 * Handles the icon list reply for IconFragment. onSuccess parses the code, msg and result
 * envelope. When res.success() holds, it reads result as a list of IconModel, using Gson and
 * IconModelListToken. A non-empty list replaces the fragment's icons, with the icon matching
 * firstIconId put first. An empty list raises the server error only if no icons are on screen.
 * Both paths then end the load listener and stop the swipe spinner, as onFailure also does.
 */
package com.welrovan.fragment;

import android.util.Log;
import android.view.View;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.net.http.callback.HttpResponseHandler;
import com.bp.model.ResponseModel;
import com.bp.model.IconModel;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class IconDataCallback extends HttpResponseHandler {

  final IconFragment fragment;

  IconDataCallback(IconFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(String response) {
    Log.i("IconFragment", response);
    ResponseModel res=new ResponseModel();
    try{
      JSONObject jsonObject=new JSONObject(response);
      res.code=jsonObject.getInt("code");
      res.msg=jsonObject.getString("msg");
      res.result=jsonObject.getString("result");
    }catch (JSONException e){
      e.printStackTrace();
    }
    if(res.success()){
      Log.i("HomeActivity","success");
      Gson gson=new Gson();
      Type type=new IconModelListToken(this).getType();
      List<IconModel>receivedIcons=gson.fromJson(res.result,type);
      if(receivedIcons==null||receivedIcons.size()==0){
        // Only an empty screen gets the error, and serverErrorShown lets IconCloseClick retry.
        if(this.fragment.icons.size()==0){
          this.fragment.emptyResult=true;
          this.fragment.serverErrorShown=true;
          if(this.fragment.errorView!=null){
            this.fragment.errorView.setVisibility(View.VISIBLE);
            this.fragment.errorView.setText(R.string.error_server);
          }
        }
      }else{
        this.fragment.icons.clear();
        // The icon matching firstIconId is moved to the front of the list.
        for(IconModel receivedIcon:receivedIcons){
          // Example: received ids 4, 7 and 9 with firstIconId 7 give the order 7, 4, 9. If several
          // icons match, each is put at index 0, so the last match ends up first.
          if(receivedIcon.iconId==this.fragment.firstIconId){
            this.fragment.icons.add(0,receivedIcon);
          }else{
            this.fragment.icons.add(receivedIcon);
          }
        }
        // isLoadingMore is cleared only when icons arrived.
        this.fragment.isLoadingMore=false;
        Log.i("IconFragment",""+this.fragment.icons.size());
      }
      if(this.fragment.refreshListener!=null){
        this.fragment.refreshListener.onLoadFinished();
      }
      if(this.fragment.adapter!=null){
        this.fragment.adapter.notifyDataSetChanged();
      }
      if(this.fragment.swipeLayout!=null&&this.fragment.swipeLayout.isRefreshing()){
        this.fragment.swipeLayout.setRefreshing(false);
      }
    }else{
      // An unreadable reply or an error code is handled as a failure.
      onFailure();
    }
  }
  @Override
  public void onFailure(){
    if(this.fragment.refreshListener!=null){
      this.fragment.refreshListener.onLoadFinished();
    }
    if(this.fragment.icons.size()==0){
      this.fragment.serverErrorShown=true;
      if(this.fragment.errorView!=null){
        this.fragment.errorView.setVisibility(View.VISIBLE);
        this.fragment.errorView.setText(R.string.error_server);
      }
    }
    if(this.fragment.swipeLayout!=null&&this.fragment.swipeLayout.isRefreshing()){
      this.fragment.swipeLayout.setRefreshing(false);
    }
  }
}
