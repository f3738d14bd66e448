package selvafen.adts.actions;

/**
 * Nothing in the game starts this action; only RuleExecutor's minimum check names it.
 */
public class AnalyzeResultAction extends Action {
}
