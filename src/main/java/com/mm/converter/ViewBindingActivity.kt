package com.mm.converter

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding

/**
 * 整合 ViewBinding 的基底 Activity。
 *
 * 子類別應宣告 ViewBinding 類型並傳入對應的 inflate 方法，
 * 此類別會於 onCreate 建立 `viewBinding` 並以其根視圖作為內容。
 *
 * @param VB ViewBinding 型別，需依子類別提供。
 * @property bindingInflater ViewBinding 的 inflate 方法參考。
 */
abstract class ViewBindingActivity<VB : ViewBinding>(
    private val bindingInflater: (LayoutInflater) -> VB, // 傳入 ViewBinding 的 inflate 方法
) : ComponentActivity() {

    /**
     * 內含子類別指定 ViewBinding 的實例，可於 lifecycle 過程使用。
     */
    protected lateinit var viewBinding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subclasses may use viewBinding only after calling super.onCreate; before that the
        // lateinit property is unassigned and access throws.
        viewBinding = bindingInflater(layoutInflater)
        setContentView(viewBinding.root)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
