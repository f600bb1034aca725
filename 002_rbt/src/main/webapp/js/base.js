/*
 * Helpers of the runner pages (the start page, and the report and parameter pages that the Runner
 * writes): element lookup, dialog positions, the numeric key filter and SOAP calls to the Runner.
 */
function $(id) {
	return document.getElementById(id);
}

/* A dialog position, as dhtmldlg.open takes it: CSS for the dialog box. */
function getWindowPositionString(left, top, width, height) {
	return 'left: ' + left + 'px; top: ' + top + 'px; width: ' + width + 'px; height: ' + height + 'px;';
}

/* Key filter of numeric inputs: digits, sign, decimal point and editing keys go through. */
function isNumeric(event) {
	return event.key.length > 1 || event.ctrlKey || event.metaKey || '0123456789+-.'.indexOf(event.key) >= 0;
}

function xmlEscape(s) {
	return String(s).replace(/&/g, '&amp;').replace(/</g, '&lt;').replace(/>/g, '&gt;');
}

/* Text of the first element with this local name, or null. */
function firstText(node, localName) {
	var l = node.getElementsByTagNameNS('*', localName);
	return l.length > 0 ? l[0].textContent : null;
}

/* A QueryParameters element; params holds [column, type, value] items. */
function queryParametersXml(group, owner, name, params) {
	var retval = '<x:QueryParameters xmlns:x="http://xml.rbt.quataza.org/schemas"><x:group>' + xmlEscape(group)
		+ '</x:group><x:owner>' + xmlEscape(owner) + '</x:owner><x:name>' + xmlEscape(name) + '</x:name>';
	for (var i = 0; i < params.length; i++) {
		retval += '<x:parameter><x:columnName>' + xmlEscape(params[i][0]) + '</x:columnName><x:type>'
			+ xmlEscape(params[i][1]) + '</x:type><x:value>' + xmlEscape(params[i][2]) + '</x:value></x:parameter>';
	}
	return retval + '</x:QueryParameters>';
}

/*
 * Posts one Runner operation in this HTTP session and hands the answer to onAnswer; a fault's
 * faultstring is shown to the user instead. header is the SOAP header's content (the login).
 */
function callRunner(operation, inner, onAnswer, header) {
	var xhr = new XMLHttpRequest();
	xhr.open('POST', 'Runner', true);
	xhr.setRequestHeader('Content-Type', 'text/xml; charset=utf-8');
	xhr.setRequestHeader('SOAPAction', '""');
	xhr.onreadystatechange = function() {
		if (xhr.readyState != 4) {
			return;
		}
		var answer = xhr.responseXML;
		var fault = answer ? firstText(answer, 'faultstring') : 'No answer from the server (HTTP ' + xhr.status + ')';
		if (fault == null) {
			onAnswer(answer);
		} else if (top.showMessage) {
			top.showMessage(fault);
		} else {
			alert(fault);
		}
	};
	xhr.send('<S:Envelope xmlns:S="http://schemas.xmlsoap.org/soap/envelope/"><S:Header>' + (header || '')
		+ '</S:Header><S:Body><o:' + operation + ' xmlns:o="http://runner.ws.rbt.quataza.org/">' + inner
		+ '</o:' + operation + '></S:Body></S:Envelope>');
}
