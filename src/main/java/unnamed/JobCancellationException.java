/*
 * Cancellation exception tied to the job that was cancelled, with value equality over message, job
 * and cause, and no captured stack trace.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

public final class JobCancellationException extends CancellationException {
   public final Job job;

   @Override
   public Throwable fillInStackTrace() {
      // Skips the stack walk and leaves an empty trace, so each new instance stays cheap to
      // create.
      this.setStackTrace(new StackTraceElement[0]);
      return this;
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else {
         return (!(other instanceof JobCancellationException) || !Intrinsics.areEqual(((JobCancellationException)other).getMessage(), this.getMessage()) || !Intrinsics.areEqual(((JobCancellationException)other).job, this.job) || !Intrinsics.areEqual(((JobCancellationException)other).getCause(), this.getCause())) ? false : true;
      }
   }

   @Override
   public int hashCode() {
      String message = this.getMessage();
      // hashCode needs a non-null message and job, while equals compares them null-aware.
      Intrinsics.checkNotNull(message);

      int result = message.hashCode();
      result = (result * 31 + this.job.hashCode()) * 31;
      Throwable cause = this.getCause();
      return result + (cause != null ? cause.hashCode() : 0);
   }

   @Override
   public String toString() {
      return super.toString() + "; job=" + this.job;
   }


   public JobCancellationException(String message, Throwable cause, Job job) {
      super(message);
      this.job = job;
      // With a null cause, initCause is never called, so getCause stays null.
      if (cause != null) {
         this.initCause(cause);
      }

   }

}
