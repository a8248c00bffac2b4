// The reader's text selection, as TTWebView calls it ("javascript: android.selection.clearSelection();").
var android = window.android || {};
android.selection = {
	clearSelection: function() {
		var selection = window.getSelection();
		if (selection) {
			selection.removeAllRanges();
		}
	}
};
