package demo.googleDom;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

public class GooglePlayCore {
    public interface GooglePlayFlowListener {
        void OnCompleteListener();

        void OnErrorListener();
    }

    public static void launchGooglePlay(Activity activity, GooglePlayFlowListener listener) {
        ReviewManager manager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();

                Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                    if (task1.isSuccessful()) {
                        if (listener != null) {
                            listener.OnCompleteListener();
                        }
                    } else {
                        if (listener != null) {
                            listener.OnErrorListener();
                        }
                    }
                });
            } else {
                if (listener != null) {
                    listener.OnErrorListener();
                }
            }
        });
    }
}
