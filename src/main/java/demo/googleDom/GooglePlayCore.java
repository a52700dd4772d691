/*
 * Runs the Google Play in-app review flow in two asynchronous steps: it requests a ReviewInfo, and
 * only when that succeeds launches the review with it. The optional listener hears onComplete when
 * the launch task succeeds and onError when either step fails. A null listener is allowed and
 * simply skips the callbacks.
 */
package demo.googleDom;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

public class GooglePlayCore {
    public interface GooglePlayFlowListener {
        void onComplete();

        void onError();
    }

    public static void launchReviewFlow(Activity activity, GooglePlayFlowListener listener) {
        ReviewManager manager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();

                Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                flow.addOnCompleteListener(flowTask -> {
                    if (flowTask.isSuccessful()) {
                        if (listener != null) {
                            listener.onComplete();
                        }
                    } else {
                        if (listener != null) {
                            listener.onError();
                        }
                    }
                });
            } else {
                // Without a ReviewInfo the flow ends here, and the review is never launched.
                if (listener != null) {
                    listener.onError();
                }
            }
        });
    }
}
