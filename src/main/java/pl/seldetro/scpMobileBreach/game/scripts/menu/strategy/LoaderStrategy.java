/*
 * Hooks that each loader strategy implements for one kind of scene transition, plus isLoading to
 * report whether background loading is still going on.
 */
package pl.seldetro.scpMobileBreach.game.scripts.menu.strategy;

public interface LoaderStrategy {

    public void onStart();
    public void onLoading();
    public void onShow();
    public void onStop();
    public void onFade();
    public void onQuote();

    public boolean isLoading();
}
