/*
 * Runs on each second of the poll timer and decides, from MessageBoxPresenter's pollPhase, whether
 * this tick calls updateView.
 */
package app.telribex.callback;

import io.reactivex.rxjava3.functions.Consumer;

public class PollTickAction implements Consumer<Long> {

    public final MessageBoxPresenter presenter;

    public PollTickAction(MessageBoxPresenter thread) {
        presenter = thread;
    }

    @Override
    public void accept(Long count) throws Throwable {
        switch (presenter.pollPhase) {
            case 0:
                // Phase 0 fires at counts 1, 26, 51 and so on; when pollSkips is 2 that firing is
                // skipped and pollSkips reset to 0.
                count = count % 25;
                if (count != 1) {
                    return;
                }
                if (presenter.pollSkips == 2) {
                    presenter.pollSkips = 0;
                    return;
                }
                break;
            case 1://5次5秒
                count = count % 5;
                if (count != 1) {
                    return;
                }
                presenter.pollCycles++;
                // The fifth phase-1 tick still fires, then hands back to phase 0.
                if (presenter.pollCycles >= 5) {
                    presenter.pollPhase = 0;
                }
                break;
            case 2://重置
                presenter.pollPhase = 0;
                break;
            default:
                return;
        }
        MessageBoxPresenter.updateView(presenter);
    }
}
