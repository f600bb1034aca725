/*
 * Functions that the report pages written by the Runner call: the toolbar's exports and the
 * drill-down of a clicked row.
 */

/* params: column,type,value items joined by |, as the toolbar writes them. */
function exportToExcel(group, owner, name, params) {
	var list = [];
	var items = params ? params.split('|') : [];
	for (var i = 0; i < items.length; i++) {
		var a = items[i].indexOf(',');
		var b = items[i].indexOf(',', a + 1);
		list.push([items[i].substring(0, a), items[i].substring(a + 1, b), items[i].substring(b + 1)]);
	}
	callRunner('getExcelOutputPath', queryParametersXml(group, owner, name, list), function(answer) {
		window.open('rbtexcel' + firstText(answer, 'excelFilePath'));
	});
}

/* This page's own fname, as a PDF. */
function exportToPdf() {
	window.open('rbtpdf' + location.search);
}

/*
 * Drill-down: the row's data cells, paired with the page's column array, become name=value|...;
 * the first document that the Runner answers for them runs with its parameters. Sub-report rows
 * hand in no row: it is the element whose onclick runs.
 */
function hc(ddList, row) {
	row = row || window.event.currentTarget;
	var cols = window[(row.id.charAt(0) == 'r' ? 'root' : row.id.substring(0, row.id.indexOf('.'))) + 'cols'];
	var cells = row.children;
	var values = [];
	for (var i = 0; i < cols.length && i < cells.length; i++) {
		values.push(cols[i][0] + '=' + (cells[i].id ? cells[i].id : cells[i].textContent));
	}
	callRunner('getDrillDownDocumentConfig', '<drillDownDocumentList>' + xmlEscape(ddList)
		+ '</drillDownDocumentList><documentColumnValues>' + xmlEscape(values.join('|')) + '</documentColumnValues>',
		function(answer) {
			var qp = answer.getElementsByTagNameNS('*', 'QueryParameters')[0];
			var params = [];
			var l = qp.getElementsByTagNameNS('*', 'parameter');
			for (var i = 0; i < l.length; i++) {
				params.push([firstText(l[i], 'columnName'), firstText(l[i], 'type'), firstText(l[i], 'value') || '']);
			}
			top.runParametersQuery(queryParametersXml(firstText(qp, 'group'), firstText(qp, 'owner'),
				firstText(qp, 'name'), params), false);
		});
}
