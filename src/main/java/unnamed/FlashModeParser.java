/*
 * Function object that maps a flash-mode name ("on", "off", "auto", "torch", "red-eye") to the
 * matching FlashMode value. It returns null for any other string and requires a non-null argument.
 */
package unnamed;

public final class FlashModeParser extends LambdaBase implements Transform {
   public static final FlashModeParser INSTANCE = new FlashModeParser();

   public FlashModeParser() {
      super(1);
   }

   @Override
   public Object invoke(Object o) {
      String it = (String) o;
      Intrinsics.checkParameterIsNotNull(it, "it");
      switch (it) {
         case "on":
            return FlashMode.ON.value;
         case "off":
            return FlashMode.OFF.value;
         case "auto":
            return FlashMode.AUTO.value;
         case "torch":
            return FlashMode.TORCH.value;
         case "red-eye":
            return FlashMode.RED_EYE.value;
         default:
            break;
      }

      return null;
   }
}
