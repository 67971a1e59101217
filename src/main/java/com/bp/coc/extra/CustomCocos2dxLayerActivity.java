/*
 * Sets the subclass's layout, finds the engine view by the subclass's id, and runs the two view
 * hooks in order. It then tells NativeCallbackCenter that the engine is ready. The engine view's
 * pause and resume follow the activity's, so those calls need the id to name a view in the layout.
 */
package com.bp.coc.extra;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * An activity whose layout holds the engine's view: the subclass names its layout and the view's
 * id, and builds its own views between onStartCreateView and onFinishedCreateView.
 */
public abstract class CustomCocos2dxLayerActivity extends FragmentActivity {
    private Cocos2dxGLSurfaceView glSurfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        glSurfaceView = findViewById(getCocos2dxGLSurfaceViewId());
        onStartCreateView(savedInstanceState);
        onFinishedCreateView(savedInstanceState);
        // Comes after both hooks, so the listener sees the subclass's views already built.
        NativeCallbackCenter.onEngineInitialized();
    }

    protected void onStartCreateView(Bundle savedInstanceState) {
    }

    protected void onFinishedCreateView(Bundle savedInstanceState) {
    }

    protected abstract int getLayoutId();

    protected abstract int getCocos2dxGLSurfaceViewId();

    protected abstract int getCocos2dxEditTextId();

    public Cocos2dxGLSurfaceView getCocos2dxGlSurfaceView() {
        return glSurfaceView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        glSurfaceView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        glSurfaceView.onPause();
    }
}
