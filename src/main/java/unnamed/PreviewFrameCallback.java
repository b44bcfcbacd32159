/*
 * Camera preview callback that hands each frame's bytes, with the shared dispatcher, to the single
 * frame thread, so processing runs off the camera callback.
 */
package unnamed;

import android.hardware.Camera;

public final class PreviewFrameCallback implements Camera.PreviewCallback {
   public final PreviewFrameDispatcher processor;

   @Override
   public final void onPreviewFrame(byte[] data, Camera camera) {
      PreviewFrameDispatcher processor = this.processor;
      Intrinsics.checkExpressionValueIsNotNull(data, "data");
      ThreadPools.frameExecutor.execute(new FrameProcessingTask(processor, data));
   }

   public PreviewFrameCallback(PreviewFrameDispatcher processor) {
      this.processor = processor;
   }
}
