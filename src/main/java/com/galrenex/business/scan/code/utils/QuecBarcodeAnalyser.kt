/*
 * Passes CameraX analysis frames to an ML Kit scanner limited to QR codes, and hands newly seen QR
 * text to a callback. Each frame must be YUV_420_888 and must have a backing media image. It is
 * then wrapped with its rotation and processed asynchronously. The ImageProxy is closed on every
 * path, because a frame that stays open holds back later frames from the analyzer.
 */
package com.galrenex.business.scan.code.utils

import scanning.BarcodeScanning
import scanning.BarcodeScannerOptions
import barcode.Barcode
import image.InputImage
import android.content.Context
import android.graphics.ImageFormat
import android.util.Log
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScanner

class QuecBarcodeAnalyser(context: Context, onBack: (String) -> Unit) : ImageAnalysis.Analyzer {
    private val appContext: Context = context
    private var onBarcodeCallback: (String) -> Unit = onBack
    private val tag: String = "BarCodeAnalyser"
    /**
     * Holds the raw value of the first code from the most recent frame that contained any code. It
     * is used to skip repeats.
     */
    private var lastValue: String = ""
    private val scanOptions: BarcodeScannerOptions = BarcodeScannerOptions.Builder().setBarcodeFormats(
        Barcode.FORMAT_QR_CODE
    ).build()
    private val barcodeScanner: BarcodeScanner = BarcodeScanning.getClient(scanOptions)

    override fun analyze(imageproxy: ImageProxy) {
        if (ImageFormat.YUV_420_888 != imageproxy.format) {
            Log.e(
                "BarcodeAnalyzer",
                "expect YUV_420_888, now = " + imageproxy.format
            )
            imageproxy.close()
            return
        }
        val mediaImage = imageproxy.image
        if (mediaImage == null) {
            imageproxy.close()
            return
        }
        // Passing the rotation lets the scanner read codes from a tilted camera image.
        val inputImage = InputImage.fromMediaImage(
            mediaImage,
            imageproxy.imageInfo.rotationDegrees
        )

        barcodeScanner.process(inputImage).addOnSuccessListener { barcodeList -> // Task completed successfully
            if (barcodeList.size > 0) {
                // Only the first detected code counts, and it is reported only when it differs
                // from the previous one. For example, frames showing A, A, B, A report A, B, A.
                if (lastValue != barcodeList[0].rawValue) {
                    onBarcodeCallback(barcodeList[0].rawValue!!)
                }
                lastValue = barcodeList[0].rawValue!!
            }
        }.addOnFailureListener { e -> // Task failed with an exception
            Log.d(tag, "Error: ${e.message}")
        }.addOnCompleteListener { imageproxy.close() }
    }
}
