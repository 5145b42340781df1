/*
 * Sets Glide's app-wide defaults. The memory cache and the bitmap pool are each sized to 80% of
 * the defaults that MemorySizeCalculator derives for the device. Images are decoded as RGB_565
 * unless a request asks otherwise.
 */
package com.galtario.cloudphone.glide

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions

@GlideModule
class MyGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // 创建自定义内存计算器
        val calculator = MemorySizeCalculator.Builder(context).build()
        // 设置内存缓存
        val memoryCacheSizeBytes = (calculator.memoryCacheSize * 0.8).toLong() // 取默认大小的80%
        builder.setMemoryCache(LruResourceCache(memoryCacheSizeBytes))

        // 设置Bitmap池
        val bitmapPoolSizeBytes = (calculator.bitmapPoolSize * 0.8).toLong()
        builder.setBitmapPool(LruBitmapPool(bitmapPoolSizeBytes))
        val requestOptions = RequestOptions()
            .format(DecodeFormat.PREFER_RGB_565) // 根据需求使用ARGB_8888或RGB_565
        builder.setDefaultRequestOptions(requestOptions)
    }

    // 禁用Manifest解析
    override fun isManifestParsingEnabled(): Boolean = false
}
