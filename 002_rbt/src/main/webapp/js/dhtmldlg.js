/*
 * In-page dialogs: open(name, url, title, position) shows a box with a title bar and a frame named
 * name that loads url, placed by position (from getWindowPositionString); cancel() closes it.
 */
var dhtmldlg = {
	open: function(name, url, title, position) {
		var box = document.createElement('div');
		box.style.cssText = 'position: absolute; z-index: 10; background: #fff; border: 1px solid #666; ' + position;
		var bar = document.createElement('div');
		bar.style.cssText = 'height: 20px; padding: 2px 6px; background: #dde; font-weight: bold;';
		bar.appendChild(document.createTextNode(title));
		var frame = document.createElement('iframe');
		frame.name = name;
		frame.src = url;
		frame.style.cssText = 'border: 0; width: 100%; height: calc(100% - 24px);';
		box.appendChild(bar);
		box.appendChild(frame);
		document.body.appendChild(box);
		return {
			cancel: function() {
				if (box.parentNode) {
					box.parentNode.removeChild(box);
				}
			}
		};
	}
};
