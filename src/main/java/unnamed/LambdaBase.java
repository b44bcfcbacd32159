/*
 * Serializable base for function objects that records how many arguments they take and renders
 * itself through the reflection factory's lambda formatting.
 */
package unnamed;

import java.io.Serializable;

public abstract class LambdaBase<R> implements FunctionBase<R>, Serializable {
   public final int arity;

   @Override
   public int getArity() {
      return this.arity;
   }

   @Override
   public String toString() {
      String rendered = Reflection.factory.renderLambdaToString(this);
      Intrinsics.checkNotNullExpressionValue(rendered, "Reflection.renderLambdaToString(this)");
      return rendered;
   }

   public LambdaBase(int arity) {
      this.arity = arity;
   }
}
