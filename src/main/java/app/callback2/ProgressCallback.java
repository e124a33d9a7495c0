package app.callback2;

public interface ProgressCallback {
    void onStart();
    void onProgress(int progress);
    void onFinish();
}
